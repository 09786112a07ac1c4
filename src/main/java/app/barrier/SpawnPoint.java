/*
 * Models a little boss obstacle with a hit count and the text of its bubble, both set from the
 * constructor's count.
 */
package app.barrier;

import app.element.LittleBossElement;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * A little boss (Z41): count is the hits it still takes, from the cell's "numbers" code; text is
 * what its bubble shows.
 */
public class SpawnPoint extends AbstractElement {
	public int count;
	public String text;

	public SpawnPoint(int x, int y, ElementType type, BoardContext board, int count) {
		super(x, y, type, board);
		this.count = count;
		// text starts as the decimal count, e.g. 4 gives "4"; it is a separate field, so a later
		// change to count does not change it.
		this.text = "" + count;
	}

	@Override
	public void createView() {
		view = new LittleBossElement(this);
	}

	@Override
	public boolean isObstacle() {
		return true;
	}

	@Override
	public GameElement createCopy() {
		// The copy's text is derived again from the current count.
		SpawnPoint copy = new SpawnPoint(posX, posY, type, board, count);
		copyStateFrom(this, copy);
		return copy;
	}
}
