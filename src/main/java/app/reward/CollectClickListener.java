/*
 * Handles the lucky pack collect tap: hides the buy group, switches off every card's glow, pulses
 * the selected card and refreshes the rewards, in that order.
 */
package app.reward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class CollectClickListener extends ClickListener {
	public final LuckyPackDialog dialog;

	public CollectClickListener(LuckyPackDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.hideBuyGroup();
		for (LuckyPackDialog.TapCard c : dialog.cards)
			c.setGlowVisible(false);

		dialog.pulseSelected();
		dialog.refreshRewards();
	}
}
