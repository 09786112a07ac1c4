/*
 * Builds the board's ice under the pieces and gives the board a per-layer view of it. The
 * constructor creates a TileLayer only for the names the level data has, in LAYER_NAMES order. The
 * LinkedHashMap keeps that order, so later layers are added as later children and drawn on top.
 * addGenTilesActor runs before tiles is filled, so a layer a subclass puts into tileLayers there
 * reaches tiles too. updateTiles walks every tile of every layer.
 */
package board.layers;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.game.view.GameView;
import board.GameElement;
import board.IceTile;
import board.LevelBoard;
import model.LayerCells;

/**
 * The ice under the pieces: one TileLayer for each of the level's "tiles", "tiles2" and "tiles3"
 * layers (and GenTileLayer's "genTiles"), drawn bottom first. tiles is what the board reads as
 * its layers (LevelBoard.layers, getLayerItem).
 */
public class TileLayer2 extends Group {
	public static final String[] LAYER_NAMES = { "tiles", "tiles2", "tiles3" };
	public GameView context;
	public LevelBoard level;
	public Map<String, TileLayer> tileLayers = new LinkedHashMap<String, TileLayer>();
	public Map<String, LayerCells> tiles = new HashMap<String, LayerCells>();

	public TileLayer2(GameView context) {
		this.context = context;
		this.level = context.level;
		// Touch is disabled for the group and all its tiles, so touches pass through to other
		// actors.
		setTouchable(Touchable.disabled);
		setTransform(false);
		setSize(level.sizeX * GameElement.cellWidth, level.sizeY * GameElement.cellHeight);
		for (String name : LAYER_NAMES) {
			if (level.levelData.hasLayer(name)) {
				TileLayer layer = new TileLayer(context, name);
				tileLayers.put(name, layer);
				addActor(layer);
			}
		}
		addGenTilesActor();
		for (Map.Entry<String, TileLayer> entry : tileLayers.entrySet()) {
			// tiles stores each layer's own tileMap object rather than a copy, so changes made
			// through a TileLayer are seen through tiles as well.
			tiles.put(entry.getKey(), entry.getValue().tileMap);
		}
	}

	/** GenTileLayer adds the "genTiles" layer the level grows. */
	public void addGenTilesActor() {
	}

	/** Lays new tiles of the layer on the cells; only GenTileLayer has a layer that grows. */
	public void fillTiles(List<GridPoint2> cells, String layer, String newValue) {
	}

	/** Redraws every tile's quarters from its neighbours (after a tile broke or the camera moved). */
	public void updateTiles() {
		for (TileLayer layer : tileLayers.values()) {
			for (IceTile tile : layer.tileMap.cells.values()) {
				tile.refreshLayers(false);
			}
		}
	}
}
