package app.barrier;

import app.element.HayStackElement;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * A hay stack of one to three layers (Z51..Z53; Z54..Z56 hide a rabbit): variant is the layer
 * count.
 */
public class LockTile extends AbstractElement {
	public int variant;
	public boolean rabbit;
	public boolean hasCarrot;
	public boolean flipped;

	public LockTile(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
		rabbit = type == ElementType.rabbitHayStack || type == ElementType.rabbitHayStack2 || type == ElementType.rabbitHayStack3;
		variant = (type == ElementType.hayStack2 || type == ElementType.rabbitHayStack2) ? 2
				: ((type == ElementType.hayStack3 || type == ElementType.rabbitHayStack3) ? 3 : 1);
	}

	@Override
	public void createView() {
		view = new HayStackElement(this);
	}

	@Override
	public boolean isObstacle() {
		return true;
	}

	@Override
	public GameElement createCopy() {
		LockTile copy = new LockTile(posX, posY, type, board);
		copy.flipped = flipped;
		copyStateFrom(this, copy);
		return copy;
	}
}
