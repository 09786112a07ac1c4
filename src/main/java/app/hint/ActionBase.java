/*
 * Base of the turn steps. Each step holds the game view and board under several names, a priority
 * and the connector. It is run through handle, which passes straight to execute. compareTo orders
 * steps by priority, lower first.
 */
package app.hint;

import java.util.Map;

import app.dailycheckin.TaskCallback;
import app.game.view.GameView;
import app.listener.PlayerEventListener;
import board.LevelBoard;
import bridge.HandlerChainNode;

/**
 * One step of a turn. ElementConnector puts the steps in a TaskCallback (kind 4) queue, sorts
 * them by priority (low first) and runs them one after another; each step calls
 * callback.nextCallback(map) when it is done. A step that sets stepIndex (or scoreIndex) to its
 * priority is not queued again until the turn ends.
 */
public abstract class ActionBase implements HandlerChainNode, Comparable<ActionBase> {
	/** The board view; view, context and gameGroup are the same object under the names some steps use. */
	public GameView game, view, context, gameGroup;
	/** The board model; levelBoard is the same object under the name some steps use. */
	public LevelBoard board, levelBoard;
	public int priority;
	/** The connector that queued this step (game.playerEventListener). */
	public PlayerEventListener connector;

	public ActionBase(GameView game) {
		// All view and board names come from this one game; board is read from game.board once,
		// here, and does not follow later changes to it.
		this.game = this.view = this.context = this.gameGroup = game;
		this.board = game.board;
		this.levelBoard = game.board;
		this.connector = game.playerEventListener;
	}

	/**
	 * Every step shown ends with callback.nextCallback(map), handing the same map to the next
	 * step.
	 */
	public abstract void execute(Map<String, Object> map, TaskCallback callback);

	@Override
	public void handle(Map<String, Object> params, TaskCallback chain) {
		execute(params, chain);
	}

	@Override
	public int compareTo(ActionBase other) {
		// Integer.compare avoids subtraction overflow; e.g. 1100 against 2350 is negative, so
		// FadeEffect sorts before BurstEffect.
		return Integer.compare(priority, other.priority);
	}
}
