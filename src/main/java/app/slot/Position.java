/*
 * Value holder for the grid column x, the row y and the animate flag of a source cell; all three
 * are public and mutable.
 */
package app.slot;

/**
 * A cell an element drops from; animate tells whether the element appears there with a scale and
 * fade.
 */
public class Position {
	public int x;
	public int y;
	public boolean animate;

	public Position(int x, int y, boolean animate) {
		this.x = x;
		this.y = y;
		this.animate = animate;
	}
}
