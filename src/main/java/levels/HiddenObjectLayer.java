/*
 * Built in three passes over the level grid. The first finds each map's anchor cell on the "maps"
 * layer and files the map under that cell's "numbers" key. The second gathers every cell with that
 * key and grows the map's size to cover them. The third sets each map's bounds in pixels and adds
 * it as a child. level.hiddenObjectMap is replaced here, and getObject reads it.
 */
package levels;

import cn.lorrolix.match3.core.enums.HiddenObjectType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.game.view.GameView;
import board.GameElement;
import board.HiddenObject;
import board.LevelBoard;

/**
 * The maps of a find-maps level, drawn under the ice. The "maps" layer names a map's type on its
 * lower left cell; the "numbers" layer gives the map's number on every cell it covers. Each map
 * is kept by that number (its key): the cells it covers, its size in cells, and its image.
 */
public class HiddenObjectLayer extends Group {
	public LevelBoard level;
	public Map<String, List<GridPoint2>> coverCells = new HashMap<String, List<GridPoint2>>();
	public Map<GridPoint2, HiddenObject> objectsByCell = new HashMap<GridPoint2, HiddenObject>();
	public Map<String, GridPoint2> sizes = new HashMap<String, GridPoint2>();
	public Map<String, HiddenObject> objects = new HashMap<String, HiddenObject>();

	public HiddenObjectLayer(GameView context) {
		this.level = context.level;
		// Takes no touches, so they go to the board instead.
		setTouchable(Touchable.disabled);
		setTransform(false);
		setSize(level.sizeX * GameElement.cellWidth, level.sizeY * GameElement.cellHeight);
		level.hiddenObjectMap = new HashMap<GridPoint2, HiddenObject>();
		for (int y = 0; y < level.sizeY; y++) {
			for (int x = 0; x < level.sizeX; x++) {
				HiddenObjectType type = HiddenObjectType.getUnderObjectType(level.levelData.getLayerValue(x, y, "maps"));
				if (type != null) {
					HiddenObject o = new HiddenObject(x, y, type);
					// If two anchors share a number, the later one in scan order replaces the
					// first here, but both stay in hiddenObjectMap.
					objects.put(level.levelData.getLayerValue(x, y, "numbers"), o);
					level.hiddenObjectMap.put(new GridPoint2(x, y), o);
				}
			}
		}
		for (int y = 0; y < level.sizeY; y++) {
			for (int x = 0; x < level.sizeX; x++) {
				String key = level.levelData.getLayerValue(x, y, "numbers");
				HiddenObject o = objects.get(key);
				if (o != null) {
					GridPoint2 cell = new GridPoint2(x, y);
					if (coverCells.get(key) == null)
						coverCells.put(key, new ArrayList<GridPoint2>());
					coverCells.get(key).add(cell);
					objectsByCell.put(cell, o);
					GridPoint2 size = sizes.get(key);
					if (size == null)
						sizes.put(key, size = new GridPoint2(1, 1));
					// Size is measured from the anchor: with the anchor at (2, 3) and covered
					// cells up to (4, 4), size becomes (3, 2). Cells to the left of or below the
					// anchor never grow it.
					size.set(Math.max(size.x, x - o.gridX + 1), Math.max(size.y, y - o.gridY + 1));
				}
			}
		}
		for (Map.Entry<String, HiddenObject> entry : objects.entrySet()) {
			HiddenObject o = entry.getValue();
			GridPoint2 size = sizes.get(entry.getKey());
			o.setBounds(o.gridX * GameElement.cellWidth, o.gridY * GameElement.cellHeight, size.x * GameElement.cellWidth, size.y * GameElement.cellHeight);
			addActor(o);
		}
	}

	/** The map of the key while it is still hidden (not yet found), or null. */
	public HiddenObject getObject(String key) {
		HiddenObject o = objects.get(key);
		// Looks the map up again by its anchor cell, so once that cell's entry leaves
		// level.hiddenObjectMap this returns null, even though the map stays in objects.
		return o == null ? null : level.hiddenObjectMap.get(new GridPoint2(o.gridX, o.gridY));
	}
}
