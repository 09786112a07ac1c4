/*
 * Models a magic collector as a board obstacle: the constructor derives variant (and level, equal
 * to it) from the element type, createView makes one MagicCollecterElement that is both view and
 * collector, and createCopy rebuilds from position and type before carrying hits and count over.
 */
package app.barrier;

import app.element.MagicCollecterElement;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * A magic collector (Z17..Z20): variant is 0..3 in code order, hits counts the specials it has
 * taken, count what it shows.
 */
public class Egg extends AbstractElement {
	public int variant;
	public int level;
	public int hits;
	public int count;
	public int remaining;
	public MagicCollecterElement collector;

	public Egg(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
		// magicCollecter1, 2 and 3 give 1, 2 and 3; any other type gives 0.
		variant = type == ElementType.magicCollecter1 ? 1 : (type == ElementType.magicCollecter2 ? 2 : (type == ElementType.magicCollecter3 ? 3 : 0));
		level = variant;
	}

	@Override
	public void createView() {
		collector = new MagicCollecterElement(this);
		view = collector;
	}

	@Override
	public boolean isObstacle() {
		return true;
	}

	@Override
	public GameElement createCopy() {
		Egg copy = new Egg(posX, posY, type, board);
		// variant and level need no copying, since the new instance's constructor derives them
		// from the same type.
		copy.hits = hits;
		copy.count = count;
		copyStateFrom(this, copy);
		return copy;
	}
}
