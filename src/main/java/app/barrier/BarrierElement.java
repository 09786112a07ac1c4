/*
 * Keeps the layer count in level. Both constructors derive it from the type, and each onHit plays
 * the sound and takes one layer. isDestroyed reports true once one layer or fewer is left.
 */
package app.barrier;

import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * A barrier of one to four layers (barrier..barrier4, Z13..Z16). Each hit takes one layer; the
 * hit that finds a single layer left (isDestroyed) clears it.
 */
public class BarrierElement extends AbstractElement {
	public int level;
	public boolean animating;

	public BarrierElement(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
		level = levelOf(type);
	}

	public BarrierElement(int x, int y, ElementType type) {
		super(x, y, type);
		level = levelOf(type);
	}

	/**
	 * Every type other than barrier2 to barrier4, plain barrier included, counts as one layer.
	 */
	public static int levelOf(ElementType type) {
		if (type == ElementType.barrier2) {
			return 2;
		} else if (type == ElementType.barrier3) {
			return 3;
		} else if (type == ElementType.barrier4) {
			return 4;
		}
		return 1;
	}

	@Override
	public void createView() {
		view = new app.element.BarrierElement(this);
	}

	@Override
	public GameElement createCopy() {
		BarrierElement copy = new BarrierElement(posX, posY, type);
		// The bare constructor sets no board, so it is set here. level is copied because hits may
		// have lowered it below the count the type gives.
		copy.setBoard(board);
		copy.level = level;
		copyStateFrom(this, copy);
		return copy;
	}

	@Override
	public void onHit() {
		playSound();
		// barrier3 starts at 3; two hits leave 1, where isDestroyed turns true.
		level--;
	}

	@Override
	public boolean isDestroyed() {
		return level <= 1;
	}

	@Override
	public boolean isObstacle() {
		return true;
	}

	@Override
	public boolean accepts(GameElement element) {
		return true;
	}
}
