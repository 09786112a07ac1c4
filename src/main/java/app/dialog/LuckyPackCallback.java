/*
 * Applies the outcome of a lucky pack ad watch to its dialog on the render thread. On success it
 * raises the watch count, records a daily count, picks the next multiplier, pulses the reward card
 * and advances the progress display; on failure it re-enables the watch area and toasts the
 * returned message key.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.dailycheckin.PlayerData;
import buildroom.ui.ToastHelper;

public class LuckyPackCallback implements LorroLixCallback {
    public final LuckyPackDialog dialog;

    public LuckyPackCallback(LuckyPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(final CallbackData callbackData) {
        // Defers all work to the render thread, where scene2d actors may be changed.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                dialog.views.loadingLabel.setText(LorroLix.localization.getString("vstring/label_loading"));
                if (callbackData.result) {
                    dialog.watchCount++;
                    PlayerData.getInstance().addDailyCount("watchAdLuckyPack_", 1);
                    // With five multipliers, a count of 5 fails this check and keeps the previous
                    // multiplier.
                    if (dialog.watchCount >= 0 && dialog.watchCount < dialog.multipliers.length) {
                        dialog.multiplier = dialog.multipliers[dialog.watchCount];
                    }

                    dialog.views.rewardCard.addAction(Actions.sequence(
                            Actions.scaleTo(1.4f, 1.4f, 0.1f),
                            Actions.scaleTo(1, 1, 0.1f),
                            Actions.run(new CoinLabelUpdater(dialog))));
                    // After the fifth success both buttons hide; otherwise the watch area accepts
                    // another tap.
                    if (dialog.watchCount >= 5) {
                        dialog.views.watchButton.setVisible(false);
                        dialog.views.adButton.setVisible(false);
                    } else {
                        dialog.views.watchArea.setTouchable(Touchable.enabled);
                    }
                    // Progress runs one ahead of watchCount, so count 2 shows stage 3.
                    dialog.views.progressBar.setValue(dialog.watchCount + 1);
                    dialog.showProgressStage(dialog.watchCount + 1);
                } else {
                    dialog.views.watchArea.setTouchable(Touchable.enabled);
                    ToastHelper.createToast(LorroLix.localization.getString(callbackData.msg))
                            .showToast(dialog.getStage());
                }
            }
        });
    }
}
