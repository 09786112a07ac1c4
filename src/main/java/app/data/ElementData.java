/*
 * Pairs the cell a step leads to with the step's direction text; with the empty constructor both
 * fields stay null until they are set.
 */
package app.data;

import com.badlogic.gdx.math.GridPoint2;

/**
 * One cell of a flow or road: the cell it leads to and its direction ("UP", "DOWN", "LEFT",
 * "RIGHT"; flows also "THROUGH" and the "B_" forms).
 */
public class ElementData {
	public GridPoint2 position;
	public String flowType;

	public ElementData() {
	}

	public ElementData(GridPoint2 position, String flowType) {
		this.position = position;
		this.flowType = flowType;
	}
}
