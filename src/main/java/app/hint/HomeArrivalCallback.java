/*
 * Runs when the walker reaches its home point. It empties that board cell and removes the road
 * actor found under the kite's posKey at the point. It then reports one removed item and one
 * changed item to the takeHome goal.
 */
package app.hint;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.barrier.MoveStepElement;
import board.PanelView;
import cn.lorrolix.match3.core.enums.PassConditionType;

/**
 * The walker has reached its home (KiteHomeAction, after its last step): it leaves the board, the
 * road's end at home goes, and the take-home goal counts one.
 */
public class HomeArrivalCallback implements Runnable {
	public final KiteHomeAction owner;
	public final MoveStepElement kite;
	public final GridPoint2 point;

	public HomeArrivalCallback(KiteHomeAction owner, MoveStepElement kite, GridPoint2 point) {
		this.owner = owner;
		this.kite = kite;
		this.point = point;
	}

	@Override
	public void run() {
		owner.board.putItem(point.x, point.y, null);
		Actor road = owner.view.findActor(kite.posKey, point.x, point.y);
		// removeValue with true matches by identity. When no road actor is found, the cell is
		// still cleared and the goal still counts.
		if (road != null)
			owner.view.children.removeValue(road, true);
		PanelView rule = owner.game.context.getRuleHandler();
		int target = rule.findGoal(PassConditionType.takeHome.type);
		rule.onItemRemoved(target, 1);
		rule.onItemChanged(target, 1);
	}
}
