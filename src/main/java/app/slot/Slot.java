/*
 * Mutable record of one spawn cell: its grid coordinates, its entry direction (Direction.top
 * unless changed) and the count and spawned counters. The two-argument constructor leaves elements
 * null.
 */
package app.slot;

import cn.lorrolix.match3.core.enums.Direction;

import java.util.List;

/**
 * A spawn cell of the board: new elements enter the board here, from the given direction.
 * elements holds the codes this slot may spawn (null: the level's chances).
 */
public class Slot {
	public int x;
	public int y;
	public Direction direction = Direction.top;
	public int count;
	public int spawned;
	public List<String> elements;

	public Slot(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Slot(int x, int y, List<String> elements) {
		this(x, y);
		this.elements = elements;
	}
}
