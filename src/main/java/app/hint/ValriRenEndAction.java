package app.hint;

import java.util.Map;

import app.dailycheckin.TaskCallback;
import app.game.view.GameView;

/**
 * The end-of-turn step the sequence mode (ValriRenRuleController) adds; its work is not known, so
 * it passes on to the next step. It runs before the shared end steps.
 */
public class ValriRenEndAction extends ActionBase {
	public ValriRenEndAction(GameView game) {
		super(game);
		priority = 0;
	}

	@Override
	public void execute(Map<String, Object> map, TaskCallback callback) {
		callback.nextCallback(map);
	}
}
