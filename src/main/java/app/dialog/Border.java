/*
 * Listens for clicks on a booster line's buy control and compares the player's coins with the
 * line's price to choose between buying and opening the coin shop.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.dailycheckin.PlayerData;
import app.resource.SoundManager;
import app.ui.actor.ActionButton;

/**
 * A booster row's buy button: with enough coins the bundle is bought (ConfirmPurchaseRunnable
 * enables the button again), else the coin shop opens and the booster dialog reloads when it
 * closes.
 */
public class Border extends ClickListener {
	public final BuyBoosterDialog.BoosterLine line;

	public Border(BuyBoosterDialog.BoosterLine line) {
		this.line = line;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("common/sound.button.click");
		// Equal coins are enough: with a price of 100 and exactly 100 coins the purchase goes
		// ahead.
		if (PlayerData.getInstance().getCoins() >= line.price) {
			((ActionButton) line.ui.action).setTouchable(Touchable.disabled);
			// The control is made untouchable first, so further taps do nothing while this
			// purchase runs; the purchase runs at once, not as a posted task.
			new ConfirmPurchaseRunnable(line).run();
		} else {
			// Nothing is spent on this path; the coin shop is built on the line's stage, and
			// ReloadRunnable reloads the booster dialog when the shop closes.
			BuyCoinDialog dialog = (BuyCoinDialog) new BuyCoinDialog().build(line.getStage());
			dialog.setCloseCallback(new ReloadRunnable(line.dialog));
		}
	}
}
