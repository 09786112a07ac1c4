/*
 * Holds one portal cell's column x and row y, both left mutable.
 */
package board;

/**
 * A cell of the "hidePortals" layer.
 */
public class Portal {
	public int x;
	public int y;

	public Portal(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
