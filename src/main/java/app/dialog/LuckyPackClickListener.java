/*
 * Handles a click on a lottery card. The first accepted click flips the picked card to show the
 * given amount, counts it up, and sends the coins flying. The other cards flip in turn, each
 * showing the next reward taken from owner.rewards.
 */
package app.dialog;

import app.resource.SoundManager;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class LuckyPackClickListener extends ClickListener {

	public final LotteryDialog owner;

	public final LotteryDialog.LotteryCell card;
	public final int amount;

	public LuckyPackClickListener(LotteryDialog owner, LotteryDialog.LotteryCell card, int amount) {
		this.owner = owner;
		this.card = card;
		this.amount = amount;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// owner.claimed works as a gate. It is cleared just below, so later clicks do nothing
		// until other code sets it true again.
		if (!owner.claimed) return;
			//覆盖blocker
			owner.ui.levelLabel.setVisible(false);

			//play animation
			owner.claimed = false;

			Runnable onFinish = new Runnable() {
				@Override
				public void run() {
					// After the coin animation, waits 0.5s more before VisibilityUpdater runs on
					// the owner.
					owner.addAction(Actions.delay(0.5f, Actions.run(new VisibilityUpdater(owner))));
				}
			};

			// flip the picked card and reveal its reward
			SoundManager.playSound("common/sound.luckypack.open");
			// The picked card shows the draw's reward as its amount.
			card.amount = amount;
			card.numLabel.setText("" + card.amount);
			RunnableAction flipAction = Actions.run(new ToggleVisibilityTask(card));
			RunnableAction revealedAction = Actions.run(new LotteryCounterTask(card));
			RunnableAction finishAction = Actions.run(new CoinFlyAnimation(card, onFinish));
			// Squeezes the width to 0 over 0.2s, swaps the face while edge-on, and widens back. It
			// then runs the counter, waits 2s and flies the coins. After that it pulses between
			// 1.0 and 1.2 scale forever, 2.4s per cycle.
			card.addAction(Actions.sequence(
					Actions.delay(0.0f),
					Actions.scaleTo(0.0f, 1.0f, 0.2f, Interpolation.pow2In),
					flipAction,
					Actions.scaleTo(1.0f, 1.0f, 0.2f, Interpolation.pow2Out),
					revealedAction,
					Actions.delay(2.0f),
					finishAction,
					Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 1.2f),
							Actions.scaleTo(1.0f, 1.0f, 1.2f)))));

			// the other cards flip one after another, starting at a delay of 1 second
			int delayIndex = 5;
			for (int i = 0; i < owner.cells.size(); i++) {
				LotteryDialog.LotteryCell cell = owner.cells.get(i);
				if (cell == card) {
					continue;
				}
				// Each remaining card takes and removes the front reward, so owner.rewards needs
				// one entry per other card. If it runs short, remove(0) throws
				// IndexOutOfBoundsException.
				cell.amount = owner.rewards.remove(0).count;
				cell.numLabel.setText("" + cell.amount);

				// Flips twice as fast as the picked card. Delays run 1.0s, 1.2s, 1.4s and so on,
				// since delayIndex starts at 5 and grows by one per card.
				cell.addAction(Actions.sequence(
						Actions.delay(delayIndex * 0.2f),
						Actions.scaleTo(0.0f, 1.0f, 0.1f, Interpolation.pow2In),
						Actions.run(new SwitchPanelTask(cell)),
						Actions.scaleTo(1.0f, 1.0f, 0.1f, Interpolation.pow2Out)));
				delayIndex++;
			}
		}
}
