/*
 * Keeps a producer's colour, taken from its type code, beside the level the caller passes in.
 */
package app.barrier;

import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * A barrier producer of one colour (Ap..Ep): level is the number it shows, from the cell's
 * "numbers" code.
 */
public class BarrierProducerElement extends AbstractElement {
	public ElementType eleType;
	public int level;

	public BarrierProducerElement(int x, int y, ElementType type, BoardContext board, int level) {
		super(x, y, type, board);
		// The first character of the code names the colour element, so Ap and Ep give the A and E
		// colours.
		this.eleType = ElementType.getElementType(type.code.substring(0, 1));
		this.level = level;
	}

	@Override
	public void createView() {
		view = new app.element.BarrierProducerElement(this);
	}

	@Override
	public GameElement createCopy() {
		// level goes through the constructor, so the copy shows the same number.
		BarrierProducerElement copy = new BarrierProducerElement(posX, posY, type, board, level);
		copyStateFrom(this, copy);
		return copy;
	}
}
