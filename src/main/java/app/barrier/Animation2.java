package app.barrier;

import app.element.ElementView2;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

import java.util.ArrayList;
import java.util.List;

/**
 * The big boss (Z42), two by two cells. remaining is the hits it still takes; children are the
 * elements it sends out.
 */
public class Animation2 extends Blocker {
	public int remaining;
	public int badCounter;
	public boolean ready;
	public boolean canFall;
	public Object behavior;
	public List<GameElement> children = new ArrayList<GameElement>();

	public Animation2(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board, 0);
	}

	/** The top-left cell of the boss's square (pairTiles makes it the leader), or this cell. */
	public Blocker resolveBoss() {
		return groupLeader != null ? groupLeader : this;
	}

	/** The plain element view, not the hard-lock producer's view Blocker makes. */
	@Override
	public void createView() {
		view = new ElementView2(this);
	}

	@Override
	public GameElement createCopy() {
		Animation2 copy = new Animation2(posX, posY, type, board);
		copy.remaining = remaining;
		copyStateFrom(this, copy);
		return copy;
	}
}
