/*
 * Builds one TransformActor for each non-empty cell of the transforms layer and marks the
 * lowest-ranked one active. The scan goes row by row from y = 0, and left to right from x = 0
 * within a row. transforms keys each actor by its cell. updateVisibility reads the board's current
 * scroll window each time it runs.
 */
package board.layers;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.HashMap;
import java.util.Map;

import app.game.view.GameView;
import board.GameElement;
import board.LevelBoard;
import board.TransformActor;

/**
 * The transformer cells of the "transforms" layer. A cell's value is its rank when it is a number
 * (the order the active flag passes through the cells, TransformerSpawnAction), else the cells
 * rank in reading order; the lowest rank starts active.
 */
public class TransformLayer extends Group {
	public LevelBoard level;
	public Map<GridPoint2, TransformActor> transforms = new HashMap<GridPoint2, TransformActor>();

	public TransformLayer(GameView game) {
		level = game.level;
		setTouchable(Touchable.disabled);
		setSize(level.sizeX * GameElement.cellWidth, level.sizeY * GameElement.cellHeight);
		TransformActor first = null;
		int count = 0;
		for (int y = 0; y < level.sizeY; y++) {
			for (int x = 0; x < level.sizeX; x++) {
				String value = level.levelData.getLayerValue(x, y, "transforms");
				if (value == null)
					continue;
				// count grows for every transformer cell, numbered or not, so a non-numeric cell
				// ranks by its position among all transformer cells. For example, values "2", "x",
				// "x" get ranks 2, 1, 2. Only plain digits count as a number, so "-1" falls back
				// to count.
				int rank = value.matches("\\d+") ? Integer.parseInt(value) : count;
				count++;
				TransformActor actor = new TransformActor(x, y, rank);
				transforms.put(new GridPoint2(x, y), actor);
				addActor(actor);
				// The strict less-than keeps the earliest-scanned cell when two ranks are equal.
				if (first == null || rank < first.rank)
					first = actor;
			}
		}
		if (first != null)
			first.active = true;
	}

	/** Shows only the cells inside the camera's window. */
	public void updateVisibility() {
		for (TransformActor actor : transforms.values()) {
			actor.setVisible(actor.x >= level.scrollX && actor.x < level.visibleEndX && actor.y >= level.scrollY && actor.y < level.visibleEndY);
		}
	}
}
