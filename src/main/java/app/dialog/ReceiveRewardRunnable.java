/*
 * Finishes a lucky pack claim in two timed steps on the dialog. After 0.5 s it marks the reward
 * received, syncs stats and switches the view to the claimed state. After 1.5 s more it counts
 * this showing in preferences and closes the dialog.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.LorroLix;

import app.dailycheckin.PlayerData;
import app.resource.PreferencesUtil;
import app.dailycheckin.UserSync;

public class ReceiveRewardRunnable implements Runnable {
    public final LuckyPackDialog dialog;

    public ReceiveRewardRunnable(LuckyPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {

            @Override
            public void run() {
                dialog.markReceived();
                UserSync.syncUserStats();
                dialog.views.badgeImage.setVisible(false);
                dialog.views.watchButton.setVisible(false);
                dialog.views.claimedIcon.setVisible(true);
                // The success text shows the multiplier reached through the watched ads.
                dialog.views.rewardLabel.setText(LorroLix.localization.format("vstring/label_receive_success", dialog.multiplier));

                dialog.addAction(Actions.delay(1.5f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        PlayerData playerData = PlayerData.getInstance();
                        // The counter is read with a default of 0 and written back incremented, so
                        // a stored 2 becomes 3.
                        int times = PreferencesUtil.getInt(playerData.settingPrefs, "showLuckyPackTimes", 0) + 1;
                        PreferencesUtil.putInt(playerData.settingPrefs, "showLuckyPackTimes", times, true);
                        // The callback run on hide depends on whether an ad was watched:
                        // rewardCallback if so, closeCallback otherwise.
                        if (dialog.watchedAd) {
                            dialog.hide(dialog.rewardCallback);
                        } else {
                            dialog.hide(dialog.closeCallback);
                        }
                    }
                })));
            }
        })));
    }
}
