/*
 * A home cell for kites with no state of its own; it supplies its pumpkin view and a plain copy
 * through copyStateFrom.
 */
package app.barrier;

import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * The kite's home (Z38): a kite that reaches it is taken home.
 */
public class PumpkinElement extends AbstractElement {

	public PumpkinElement(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
	}

	@Override
	public void createView() {
		// Fully qualified because the view class has the same simple name as this element.
		view = new app.element.PumpkinElement(this);
	}

	@Override
	public GameElement createCopy() {
		PumpkinElement copy = new PumpkinElement(posX, posY, type, board);
		copyStateFrom(this, copy);
		return copy;
	}
}
