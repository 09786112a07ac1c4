/*
 * Shows the board's remaining moves and reads them again on every frame in act, so it never needs
 * to be told about a move. The warning flag makes the colour change happen once.
 */
package counter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.resource.UiUtils;
import board.GameContext;
import board.MoveCounterHost;

/**
 * The moves left of the level, in red while few remain (5 or fewer) until stopWarning; LevelUi
 * keeps it hidden over the top bar.
 */
public class MoveCounter extends Group implements MoveCounterHost {
	public GameContext context;
	public Label label;
	public boolean warning;

	public MoveCounter(GameContext context) {
		this.context = context;
		label = UiUtils.createLabel("size40_mb", "", Color.WHITE);
		addActor(label);
		setSize(120, 60);
		// Touch is disabled, so taps on the counter are not taken by it.
		setTouchable(Touchable.disabled);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		int moves = context.getBoard().progress.moves;
		label.setText(String.valueOf(moves));
		// stopWarning turns the text white again, but the next act turns it red again while moves
		// stay at 5 or fewer.
		if (moves <= 5 && !warning) {
			warning = true;
			label.setColor(Color.RED);
		}
	}

	public void stopWarning() {
		warning = false;
		label.setColor(Color.WHITE);
	}
}
