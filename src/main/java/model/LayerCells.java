/*
 * One map per layer from cell to tile; a cell appears at most once, since GridPoint2 compares by
 * its coordinates.
 */
package model;

import board.IceTile;

import com.badlogic.gdx.math.GridPoint2;

import java.util.HashMap;
import java.util.Map;

/**
 * The tiles of one named board layer ("tiles", "tiles2", "tiles3", "genTiles"), keyed by cell.
 */
public class LayerCells {
	public Map<GridPoint2, IceTile> cells = new HashMap<GridPoint2, IceTile>();
}
