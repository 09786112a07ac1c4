/*
 * Shared base for barriers: one constructor goes through GameElement with a board, the other sets
 * only grid position and type. getCurrentType and getTypeName are hooks that subclasses may
 * override.
 */
package app.barrier;

import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * Base of the barriers built from a code: the three-argument constructor makes a bare copy
 * (createCopy sets its board afterwards).
 */
public abstract class AbstractElement extends GameElement {

	public AbstractElement(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
	}

	public AbstractElement(int x, int y, ElementType type) {
		// No board is set here; BarrierElement.createCopy calls setBoard right after.
		setGridPosition(x, y);
		this.type = type;
	}

	/** The type this barrier shows now (a layered barrier shows its remaining layers). */
	public ElementType getCurrentType() {
		return type;
	}

	/** The name of this barrier's floating text and images. */
	public String getTypeName() {
		return type.code;
	}
}
