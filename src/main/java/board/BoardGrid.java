/*
 * Static lookups on GridPoint2-keyed maps. All the getters funnel into getCell, which reuses one
 * shared key instead of allocating a new one.
 */
package board;

import com.badlogic.gdx.math.GridPoint2;

import java.util.List;
import java.util.Map;

/**
 * Cell lookups in the board's position-keyed maps. One key is reused, so a lookup allocates
 * nothing; it must not be stored.
 */
public class BoardGrid {

	/**
	 * Because every lookup shares this one key, lookups must all run on one thread.
	 */
	private static final GridPoint2 key = new GridPoint2();

	/** The value at (x, y), or null when the map holds none there. */
	public static <T> T getCell(int x, int y, Map<GridPoint2, T> map) {
		// This works because GridPoint2 equality and hash depend only on x and y, so the reused
		// key matches any stored key with the same coordinates.
		return map.get(key.set(x, y));
	}

	/**
	 * getAt, cellAt, lookup and valueAt are all the same lookup under other names.
	 */
	public static <T> T getAt(int x, int y, Map<GridPoint2, T> map) {
		return getCell(x, y, map);
	}

	public static <T> T cellAt(int x, int y, Map<GridPoint2, T> map) {
		return getCell(x, y, map);
	}

	public static <T> T lookup(int x, int y, Map<GridPoint2, T> map) {
		return getCell(x, y, map);
	}

	public static <T> T valueAt(int x, int y, Map<GridPoint2, T> map) {
		return getCell(x, y, map);
	}

	/** Adds the cell (x, y) to a special's list of cells. */
	public static void addCell(int x, int y, List<GridPoint2> cells) {
		// Unlike the lookups, each added cell is a new GridPoint2, because the list keeps it.
		cells.add(new GridPoint2(x, y));
	}
}
