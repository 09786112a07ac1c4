/*
 * Runnable that sets which groups of a lottery dialog are visible, depending on whether the
 * account manager reports a login.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;

import account.AccountManager;

public class VisibilityUpdater implements Runnable {

    public VisibilityUpdater(LotteryDialog lotteryDialog) {
        this.lotteryDialog = lotteryDialog;
    }

    public void run() {

        // Not logged in: the close button is shown, the operation and info groups are hidden, and
        // the grid is left as it is. Logged in: the grid and operation groups are hidden and the
        // info group is shown.
        if (!AccountManager.isLoggedIn()) {

            lotteryDialog.ui.closeButton.setVisible(true);
            ((Group) lotteryDialog.ui.operGroup).setVisible(false);
            lotteryDialog.ui.infoGroup.setVisible(false);

        } else {

            ((Group) lotteryDialog.ui.lotteryGroup).setVisible(false);
            ((Group) lotteryDialog.ui.operGroup).setVisible(false);
            lotteryDialog.ui.infoGroup.setVisible(true);

        }
    }

    public final LotteryDialog lotteryDialog;
}
