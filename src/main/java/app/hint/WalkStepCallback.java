/*
 * Does its work when run: it removes the walker's road actor, then swaps the board entries of the
 * walker's cell and the point cell, moving coordinates along with them.
 */
package app.hint;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.barrier.MoveStepElement;
import board.GameElement;
import board.LevelBoard;

/**
 * One step of a walker's path (KiteHomeAction): the road piece of the cell it leaves goes, and
 * the walker swaps cells with what stands on the next one (a piece the step crushed then leaves
 * from the walker's old cell, which the refill fills).
 */
public class WalkStepCallback implements Runnable {
	public final KiteHomeAction owner;
	public final MoveStepElement kite;
	public final GridPoint2 point;

	public WalkStepCallback(KiteHomeAction owner, MoveStepElement kite, GridPoint2 point) {
		this.owner = owner;
		this.kite = kite;
		this.point = point;
	}

	@Override
	public void run() {
		LevelBoard board = owner.board;
		// The lookup uses the walker's coordinates before they change, so the road found is the
		// one on the cell being left.
		Actor road = owner.view.findActor(kite.posKey, kite.posX, kite.posY);
		if (road != null)
			owner.view.children.removeValue(road, true);
		GameElement other = board.getItem(point.x, point.y);
		// The target cell's occupant is moved into the old cell before the walker overwrites the
		// target; a null occupant leaves the old cell empty, and the null check skips the
		// coordinate update.
		board.putItem(kite.posX, kite.posY, other);
		if (other != null) {
			other.posX = kite.posX;
			other.posY = kite.posY;
		}
		kite.posX = point.x;
		kite.posY = point.y;
		board.putItem(point.x, point.y, kite);
	}
}
