/*
 * Finds every block element that stands on a marked cell and sends them through the
 * combo-explosion path together. If none are found, it continues the action chain straight away.
 */
package goals;

import app.barrier.BlockElement;
import app.dailycheckin.TaskCallback;
import app.fill.ExplosionHandler;
import app.game.view.GameView;
import app.hint.ActionBase;
import board.GameElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The bring-down step after the pieces have landed: each goal standing on an end cell (the map's
 * endPoints layer) leaves the board through the normal clear path, so it flies to the top bar and
 * counts toward the target; the refill follows as after a link.
 */
public class GoalExitAction extends ActionBase {

	public GoalExitAction(GameView view) {
		super(view);
		this.priority = 2677;
	}

	@Override
	public void execute(Map<String, Object> d, TaskCallback callback) {
		List<GameElement> exits = new ArrayList<GameElement>();
		// A goal is any BlockElement on the board, and isMarked is the test for whether it stands
		// on an end cell.
		for (GameElement goal : board.matchFinder.findAll(BlockElement.class)) {
			if (board.inputController.isMarked(goal.posX, goal.posY))
				exits.add(goal);
		}
		// The callback runs here only when no goal leaves.
		if (exits.size() > 0)
			((ExplosionHandler) view.dragHandler).explode2(board.addCombo(exits, true));
		else
			callback.nextCallback(d);
	}
}
