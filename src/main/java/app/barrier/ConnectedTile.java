/*
 * Derives the barrier's state number from its type, and blocks the board as other obstacles do.
 */
package app.barrier;

import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * A union barrier (Z10 closed, Z11 sleeping, Z12 activated): status is 0, 1 or 2 in that order.
 */
public class ConnectedTile extends AbstractElement {
	public int status;

	public ConnectedTile(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
		// Any type other than the activated or sleeping one gives 0.
		status = type == ElementType.unionBarrierActivated ? 2 : (type == ElementType.unionBarrierSleeping ? 1 : 0);
	}

	@Override
	public boolean isObstacle() {
		return true;
	}

	@Override
	public GameElement createCopy() {
		ConnectedTile copy = new ConnectedTile(posX, posY, type, board);
		// status is copied after the constructor has derived it from the type, so a changed status
		// carries over.
		copy.status = status;
		copyStateFrom(this, copy);
		return copy;
	}
}
