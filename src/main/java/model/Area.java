/*
 * The centre is computed in float: minX 2 and maxX 5 give centerX 3.5.
 */
package model;

/**
 * A rectangle of cells: min bounds inclusive, max bounds exclusive.
 */
public class Area {
	public int minX;
	public int maxX;
	public int minY;
	public int maxY;

	public float centerX() {
		return (minX + maxX) / 2f;
	}

	public float centerY() {
		return (minY + maxY) / 2f;
	}
}
