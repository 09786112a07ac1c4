/*
 * Holds no state of its own, so a copy is a new instance on the same cell with the same type and
 * board, plus what copyStateFrom carries.
 */
package app.barrier;

import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * A hard dropping barrier (Z25).
 */
public class HardDropBarrierElement extends AbstractElement {

	public HardDropBarrierElement(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
	}

	@Override
	public GameElement createCopy() {
		HardDropBarrierElement copy = new HardDropBarrierElement(posX, posY, type, board);
		copyStateFrom(this, copy);
		return copy;
	}
}
