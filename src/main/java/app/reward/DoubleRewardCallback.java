/*
 * Receives the purchase result for the double-reward offer in a LuckyPackDialog. Work is posted to
 * the libGDX application thread before any actor is touched. The double button is re-enabled on
 * both outcomes. On success it plays effects, swaps the offer for the doubled tag, and doubles and
 * grants each card's reward.
 */
package app.reward;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLixCallback;

import app.resource.SoundManager;
import app.model.reward.RewardFactory;

public class DoubleRewardCallback implements LorroLixCallback {
	public final LuckyPackDialog dialog;

	public DoubleRewardCallback(LuckyPackDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void callback(final CallbackData data) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				dialog.views.doubleButton.icon.setColor(Color.WHITE);
				dialog.views.doubleButton.setTouchable(Touchable.enabled);

				if (data.result) {
					SoundManager.playSound("common/sound.reward.coin");

					dialog.playFireworks();
					dialog.hideBuyGroup();

					dialog.views.doubledTag.setVisible(true);
					dialog.views.pickTip.setVisible(false);
					dialog.views.doubleOffer.setVisible(false);
					// 双倍奖励：每张卡的奖励×2
					for (LuckyPackDialog.TapCard card : dialog.cards) {
						if (card.reward == null)
							continue;
						// For example, a card with count 50 becomes 100, and the full 100 is
						// granted again through RewardFactory.
						card.reward.count *= 2;
						RewardFactory.grantReward(card.reward);
					}
				}
			}
		});
	}
}
