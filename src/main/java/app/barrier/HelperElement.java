/*
 * Keeps all of ColorElement's colour behaviour and only supplies a helper view; createCopy
 * rebuilds it from position and type and lets copyStateFrom carry the shared state.
 */
package app.barrier;

import board.BoardContext;
import board.ColorElement;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * A helper of one colour (A4..E4): it links as its colour.
 */
public class HelperElement extends ColorElement {

	public HelperElement(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
	}

	@Override
	public void createView() {
		// Fully qualified because the view class has the same simple name as this class.
		view = new app.element.HelperElement(this);
	}

	@Override
	public GameElement createCopy() {
		HelperElement copy = new HelperElement(posX, posY, type, board);
		copyStateFrom(this, copy);
		return copy;
	}
}
