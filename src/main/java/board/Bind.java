/*
 * Holds a bind's numbers and a looping spine actor. crush detaches the bind from its element and
 * reports one freed bind to the top bar's freeBind goal.
 */
package board;

import app.game.view.GameView;
import app.ui.actor.SpineActor;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.PassConditionType;

/**
 * A bind over an element (the "binds" layer, "t" or "s", with its number from "numbers"): the
 * chain that links the element must be as long as the bind's number. total and defaultValue are
 * that number, count what it shows now; level is the chain length reached.
 */
public class Bind implements Breakable {
	public GameElement element;
	public BoardContext board;
	public LevelBoard grid;
	public SpineActor actor;
	public boolean flag;
	public int count;
	public int total;
	public int defaultValue;
	public int level;

	/**
	 * count, total and defaultValue all start at the same number. Only count changes afterwards,
	 * through setValue.
	 */
	public Bind(boolean flag, int count) {
		this.flag = flag;
		this.count = count;
		this.total = count;
		this.defaultValue = count;
		actor = new SpineActor("game/eleBind", GameHolder.get().skeletonRenderer);
		// Resetting to the setup pose before the looping idle animation means the bind animates
		// correctly from the moment it is made.
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "idle", true);
	}

	public void setValue(int value) {
		count = value;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/** A hit takes the bind off its element, and the freed element counts toward the "bind" goal. */
	@Override
	public void crush() {
		// Clears the element's link before the goal counters are told.
		element.bind = null;
		// The cast requires board to be a GameView; any other BoardContext throws
		// ClassCastException here.
		PanelView rule = ((GameView) board).context.getRuleHandler();
		int target = rule.findGoal(PassConditionType.freeBind.type);
		// The same goal index receives both the removal and the change, each with a count of 1.
		rule.onItemRemoved(target, 1);
		rule.onItemChanged(target, 1);
	}
}
