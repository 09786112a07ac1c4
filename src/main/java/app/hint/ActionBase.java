package app.hint;

import java.util.Map;

import app.dailycheckin.TaskCallback;
import app.game.view.GameView;
import board.LevelBoard;
import bridge.HandlerChainNode;

/**
 * One step of a turn. ElementConnector puts the steps in a TaskCallback (kind 4) queue, sorts
 * them by priority (low first) and runs them one after another; each step calls
 * callback.nextCallback(map) when it is done. A step that sets stepIndex (or scoreIndex) to its
 * priority is not queued again until the turn ends.
 */
public abstract class ActionBase implements HandlerChainNode, Comparable<ActionBase> {
	public GameView game;
	/** The board model; levelBoard is the same object under the name some steps use. */
	public LevelBoard board, levelBoard;
	public int priority;

	public ActionBase(GameView game) {
		this.game = game;
		this.board = game.board;
		this.levelBoard = game.board;
	}

	public abstract void execute(Map<String, Object> map, TaskCallback callback);

	@Override
	public void handle(Map<String, Object> params, TaskCallback chain) {
		execute(params, chain);
	}

	@Override
	public int compareTo(ActionBase other) {
		return Integer.compare(priority, other.priority);
	}
}
