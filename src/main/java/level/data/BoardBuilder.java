/*
 * Walks the given cell range once. For every cell with a conveyor code it records the cell that
 * code leads to in view.elements and puts a marker in view.cells.
 */
package level.data;

import app.data.ElementData;
import board.LevelBoard;

import com.badlogic.gdx.math.GridPoint2;

import view.BoardView;

/**
 * Builds a board's conveyors from its "conveyors" layer: each conveyor cell leads to the next
 * cell in its direction ("UP", "DOWN", "LEFT", "RIGHT", each also with a "B_" prefix); a
 * "THROUGH" cell leads to itself. Cells from minX/minY (inclusive) to maxX/maxY (exclusive).
 */
public class BoardBuilder {
	public BoardView view = new BoardView();

	public BoardBuilder(LevelBoard board, int minX, int maxX, int minY, int maxY) {
		for (int y = minY; y < maxY; y++) {
			for (int x = minX; x < maxX; x++) {
				String flow = board.levelData.getLayerValue(x, y, "conveyors");
				if (flow == null) {
					continue;
				}
				// The "B_" prefix is stripped only to find the direction; the ElementData keeps
				// the full code, prefix included.
				String direction = flow.startsWith("B_") ? flow.substring(2) : flow;
				// Starts at the cell itself, so any code other than the four directions leads back
				// to its own cell; UP adds 1 to y.
				GridPoint2 next = new GridPoint2(x, y);
				if ("UP".equals(direction)) {
					next.y++;
				} else if ("DOWN".equals(direction)) {
					next.y--;
				} else if ("LEFT".equals(direction)) {
					next.x--;
				} else if ("RIGHT".equals(direction)) {
					next.x++;
				}
				view.elements.put(new GridPoint2(x, y), new ElementData(next, flow));
				view.cells.put(new GridPoint2(x, y), Boolean.TRUE);
			}
		}
	}
}
