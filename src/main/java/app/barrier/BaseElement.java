/*
 * A plain colour piece. Copying builds a new BaseElement with the same board and state, and
 * clearing goes through onClear to break the covering tile.
 */
package app.barrier;

import board.BoardContext;
import board.ColorElement;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * A plain coloured element, the piece most cells hold (eleA..eleF, tinted, grid and diagonal
 * forms). Special elements of a colour (helpers) are ColorElements but not BaseElements.
 */
public class BaseElement extends ColorElement {

	public BaseElement() {
	}

	public BaseElement(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
	}

	@Override
	public GameElement createCopy() {
		// createCopy and copy give the same result, so callers may use either.
		return copy();
	}

	public GameElement copy() {
		BaseElement copy = new BaseElement(posX, posY, type, board);
		copyStateFrom(this, copy);
		return copy;
	}

	/** Takes the element off the board for good. */
	public void recycle() {
		removeFromBoard();
	}

	/** The board clears an element through onClear (as MushroomBarrier counts its boss damage). */
	@Override
	public void onClear() {
		collectMatchedTile();
	}

	/**
	 * A matched element that leaves the board breaks the top ice tile under it (the "tile" goal);
	 * its own colour counts through crush.
	 */
	public void collectMatchedTile() {
		// An element not marked scoreable leaves the tile under it as it is.
		if (scoreable) {
			triggerCoveringTile();
		}
	}
}
