/*
 * Completes a redeem after a 0.5 s delay on the dialog. It marks the reward received, syncs user
 * stats, shows groupA, hides the role button and puts a success message with the amount on the
 * target label.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.ui.actor.BuyButton;
import app.dailycheckin.UserSync;

public class RedeemRunnable implements Runnable {
    public final NameInputDialog dialog;
    public final int amount;

    public RedeemRunnable(NameInputDialog dialog, int amount) {
        this.dialog = dialog;
        this.amount = amount;
    }

    @Override
    public void run() {
        // The amount is joined to an empty string before formatting, so 250 shows as "250".
        dialog.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                dialog.markReceived();
                UserSync.syncUserStats();
                ((Group) dialog.views.groupA).setVisible(true);
                ((BuyButton) dialog.views.roleActor).setVisible(false);
                ((Label) dialog.views.targetActor).setText(LorroLix.localization.format("vstring/msg_redeem_success", "" + amount));
            }
        })));
    }
}
