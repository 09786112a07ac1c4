/*
 * A plain, mutable pair of grid coordinates naming one board cell.
 */
package app.data;

/**
 * A board cell named by its grid coordinates.
 */
public class CellSpec {
	public int gridX;
	public int gridY;

	public CellSpec(int gridX, int gridY) {
		this.gridX = gridX;
		this.gridY = gridY;
	}
}
