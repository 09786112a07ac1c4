/*
 * Adds one unit of progress to the first target of board.progress when the flag is set, and always
 * continues the chain with the same map.
 */
package app.hint;

import java.util.Map;

import app.dailycheckin.TaskCallback;
import app.game.view.GameView;

/**
 * The end-of-turn step the sequence mode (ValriRenRuleController) adds: a link that held the
 * current task's count of its colour (board.gameOver, set by refreshConnections) did the task, so
 * the level's sequence goal counts it. It runs before the shared end steps.
 */
public class ValriRenEndAction extends ActionBase {
	public ValriRenEndAction(GameView game) {
		super(game);
		priority = 0;
	}

	@Override
	public void execute(Map<String, Object> map, TaskCallback callback) {
		if (board.gameOver) {
			// Clearing the flag first means each raise is counted only once, until
			// refreshConnections sets it again.
			board.gameOver = false;
			board.progress.targets.get(0).addProgress(1);
		}
		callback.nextCallback(map);
	}
}
