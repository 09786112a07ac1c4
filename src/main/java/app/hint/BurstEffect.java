/*
 * Pass-through step with priority 2350: execute does no work of its own. After ColorBombEffect
 * (2200) and before IceEffect (2450).
 */
package app.hint;

import java.util.Map;

import app.dailycheckin.TaskCallback;
import app.game.view.GameView;

/**
 * A step of the turn queue whose work is not known; it passes on to the next step. Its priority is the stepIndex bound ElementConnector queues it under.
 */
public class BurstEffect extends ActionBase {
	public BurstEffect(GameView game) {
		super(game);
		priority = 2350;
	}

	@Override
	public void execute(Map<String, Object> map, TaskCallback callback) {
		callback.nextCallback(map);
	}
}
