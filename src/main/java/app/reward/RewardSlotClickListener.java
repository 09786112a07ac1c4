/*
 * Handles a tap on a lucky pack card. The tap is ignored while the dialog is busy or the card is
 * already revealed. Otherwise the dialog is marked busy, the card is recorded as selected and the
 * pick tip is hidden. The card is revealed with its reward, after which the remaining cards are
 * revealed and dialog.onDone is passed along.
 */
package app.reward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.resource.SoundManager;
import app.model.reward.Reward;

public class RewardSlotClickListener extends ClickListener {
	public final LuckyPackDialog dialog;
	public final LuckyPackDialog.TapCard slot;
	public final Reward reward;

	public RewardSlotClickListener(final LuckyPackDialog dialog, final LuckyPackDialog.TapCard slot, final Reward reward) {
		this.dialog = dialog;
		this.slot = slot;
		this.reward = reward;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (dialog.busy || slot.revealed)
			return;
		SoundManager.playSound("common/sound.button.click");
		dialog.busy = true;
		dialog.selectedCard = slot;
		dialog.views.pickTip.setVisible(false);
		slot.reveal(0f, reward, new Runnable() {
			@Override
			public void run() {
				dialog.revealCards(dialog.onDone);
			}
		});
	}
}
