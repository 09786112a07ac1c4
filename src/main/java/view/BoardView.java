/*
 * Two public hash maps keyed by grid cell. GridPoint2 compares by value, so a new point for the
 * same cell finds the same entry.
 */
package view;

import app.data.ElementData;

import com.badlogic.gdx.math.GridPoint2;

import java.util.HashMap;
import java.util.Map;

/**
 * The conveyors of a board: elements maps each conveyor cell to where it leads, cells marks the
 * cells the conveyors cover.
 */
public class BoardView {
	public Map<GridPoint2, ElementData> elements = new HashMap<GridPoint2, ElementData>();
	public Map<GridPoint2, Boolean> cells = new HashMap<GridPoint2, Boolean>();
}
