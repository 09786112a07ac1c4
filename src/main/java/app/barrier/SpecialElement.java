/*
 * Records contacts from the chain: activate stores the tile, adds one to counter and redraws the
 * view, so the view shows each contact as soon as it happens.
 */
package app.barrier;

import app.element.ElementView;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * A barrier that reacts to the chain being drawn next to it: each linked neighbour it can take
 * (canSwap) activates it, counter counts those contacts and lastTile is the latest. The connector
 * resets both whenever the chain changes.
 */
public class SpecialElement extends AbstractElement {
	public int counter;
	public GameElement lastTile;

	public SpecialElement(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
	}

	public void activate(GameElement tile) {
		lastTile = tile;
		counter++;
		// view is created in createView, so activate needs createView to have run first.
		view.refresh();
	}

	@Override
	public void createView() {
		view = new ElementView(this);
	}

	@Override
	public GameElement createCopy() {
		SpecialElement copy = new SpecialElement(posX, posY, type, board);
		// Only position, type and board are passed here; this method does not set counter or
		// lastTile.
		copyStateFrom(this, copy);
		return copy;
	}
}
