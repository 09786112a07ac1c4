/*
 * Continues the chain at once with the same map. The constructor writes priority 1400 after
 * super(game), so it replaces whatever the base class set.
 */
package app.hint;

import java.util.Map;

import app.dailycheckin.TaskCallback;
import app.game.view.GameView;

/**
 * A step of the turn queue whose work is not known; it passes on to the next step. ElementConnector queues it without a bound; its priority keeps the order of the add calls.
 */
public class SplitEffect extends ActionBase {
	public SplitEffect(GameView game) {
		super(game);
		priority = 1400;
	}

	@Override
	public void execute(Map<String, Object> map, TaskCallback callback) {
		callback.nextCallback(map);
	}
}
