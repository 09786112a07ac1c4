/*
 * Runnable that, when run, adds an action to the coin dialog that waits half a second and then
 * refreshes its rewards, syncs user stats and unlocks touch, in that order.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.dailycheckin.UserSync;

public class DelayedRefresh implements Runnable {

    public DelayedRefresh(BuyCoinDialog coinRewardScreen) {
        this.rewardScreen = coinRewardScreen;
    }

    public void run() {

        // Wait 0.5s, then refresh the reward list UI
        final Runnable refreshTask = new Runnable() {
            public void run() {

                rewardScreen.refreshRewards();

                UserSync.syncUserStats();

                BuyCoinDialog.unlockTouch(rewardScreen);
            }
        };

        // The wait is a scene2d action on the dialog, so it only advances while the dialog is
        // acting on a stage; if the dialog is removed first, the refresh never runs.
        rewardScreen.addAction(Actions.sequence(Actions.delay(0.5F), Actions.run(refreshTask)));

    }

    public final BuyCoinDialog rewardScreen;

}
