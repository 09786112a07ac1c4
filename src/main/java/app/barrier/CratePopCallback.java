/*
 * Finishes a pop once its flight lands: the element is placed at the given pixel point, added to
 * the crate's view layer and entered in the grid.
 */
package app.barrier;

import java.util.List;

import app.game.view.GameView;
import board.GameElement;

/**
 * Runs when an element popped out of a generator crate lands: it puts the element at its cell in
 * the element layer and on the board. index is its place in spawned, the crate's batch.
 */
public class CratePopCallback implements Runnable {
	public final Crate crate;
	public final GameElement element;
	public final float x;
	public final float y;
	public final int index;
	public final List<GameElement> spawned;

	public CratePopCallback(Crate crate, GameElement element, float x, float y, int index, List<GameElement> spawned) {
		this.crate = crate;
		this.element = element;
		this.x = x;
		this.y = y;
		this.index = index;
		this.spawned = spawned;
	}

	@Override
	public void run() {
		element.setPosition(x, y);
		((GameView) crate.context).elementGroup.addElement(element);
		// x and y place only the view; the grid cell comes from the element's own posX and posY.
		crate.grid.putItem(element.posX, element.posY, element);
	}
}
