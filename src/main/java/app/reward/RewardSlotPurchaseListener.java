/*
 * Tap handler for a card that needs vip2. When getOnlineVip2 returns 1, it reveals the card like
 * an ordinary pick: it marks the dialog busy, selects the card and reveals the rest afterwards.
 * With any other value it builds the vip2 purchase dialog on the dialog's stage and leaves the
 * card untouched.
 */
package app.reward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.dailycheckin.TaskCallback;
import app.dialog.BuyVip2Dialog;
import app.resource.SoundManager;
import app.model.reward.Reward;

/**开卡办卡购买*/
public class RewardSlotPurchaseListener extends ClickListener {
	public final LuckyPackDialog dialog;
	public final LuckyPackDialog.TapCard slot;
	public final Reward reward;

	public RewardSlotPurchaseListener(final LuckyPackDialog dialog, final LuckyPackDialog.TapCard slot, final Reward reward) {
		this.dialog = dialog;
		this.slot = slot;
		this.reward = reward;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The busy flag stops further taps on any card once a reveal has started.
		if (dialog.busy || slot.revealed)
			return;
		SoundManager.playSound("common/sound.button.click");

		//如果没有vip2,弹vip2的购买窗, 如果有vip2,直接发奖
		int onlineVip2 = TaskCallback.getInstance().getOnlineVip2();
		if (onlineVip2 == 1) {
			dialog.busy = true;
			dialog.selectedCard = slot;
			dialog.views.pickTip.setVisible(false);
			slot.reveal(0f, reward, new Runnable() {
				@Override
				public void run() {
					dialog.revealCards(dialog.onDone);
				}
			});

		} else {
			BuyVip2Dialog buyVip2Dialog = (BuyVip2Dialog)(new BuyVip2Dialog().build(dialog.getStage()));
		}
	}
}
