/*
 * Handles the result of a lucky-pack ad watch and moves onto the render thread before touching
 * actors. The watch and receive buttons are re-enabled in every case. On success, the watch count
 * and the daily counter rise, the multiplier advances, and the multiplier group pulses before
 * CoinLabelUpdater rewrites the label; the progress bar and stage then follow. On failure, a toast
 * shows the localized message.
 */
package app.dialog;

import buildroom.ui.ToastHelper;

import app.dailycheckin.PlayerData;
import app.resource.SoundManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

public class PrizeCallback implements LorroLixCallback {
    
    public final LuckyPackDialog dialog;

    public PrizeCallback(LuckyPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(final LorroLixCallback.CallbackData callbackData) {
        Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				dialog.views.watchButton.setTouchable(Touchable.enabled);
				dialog.views.receiveButton.setTouchable(Touchable.enabled);
				dialog.views.buttonLabel.setText(LorroLix.localization.getString("vstring/label_loading"));
				if(callbackData.result){
					dialog.watchCount = dialog.watchCount + 1;
					PlayerData.getInstance().addDailyCount("watchAdLuckyPack_", 1);
					// The bounds check keeps the old multiplier once watchCount passes the end of
					// the table. With 3 multipliers, a fourth watch (count 3) leaves it unchanged.
					if (dialog.watchCount >= 0 && dialog.watchCount < dialog.multipliers.length) {
						dialog.multiplier = dialog.multipliers[dialog.watchCount];
					}
					
					SequenceAction seq = Actions.sequence();
                    seq.addAction(Actions.scaleTo(1.4f, 1.4f, 0.1f));
                    seq.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
                    seq.addAction(Actions.run(new app.dialog.CoinLabelUpdater(dialog)));
                    dialog.views.multiplierGroup.addAction(seq);
					
					SoundManager.playSound("common/sound.coin");
					
					// The progress bar and stage use watchCount+1, one step ahead of the
					// multiplier index.
					dialog.views.progressBar.setValue(dialog.watchCount+1);
					
					dialog.showProgressStage(dialog.watchCount+1);
					dialog.watchedAd = true;
				}else{
					ToastHelper.createToast(LorroLix.localization.getString(callbackData.msg)).show(dialog.getStage());
				}
			}

        });
    }
}
