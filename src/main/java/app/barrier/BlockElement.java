package app.barrier;

import app.element.GoalElement;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * A goal piece (Z4) that is brought down to the bottom; value names its skin.
 */
public class BlockElement extends AbstractElement {
	public String value = "default";

	public BlockElement(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
	}

	@Override
	public void createView() {
		view = new GoalElement(this);
	}

	@Override
	public GameElement createCopy() {
		BlockElement copy = new BlockElement(posX, posY, type, board);
		copy.value = value;
		copyStateFrom(this, copy);
		return copy;
	}
}
