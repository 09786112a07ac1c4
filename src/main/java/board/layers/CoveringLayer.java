/*
 * Holds board-sized, untouchable covering actors in one of three modes fixed at construction.
 * Normal mode creates an ElementEntry for each cell with a non-null "coverings" layer value.
 * Special mode, through initUI, creates a CoveringActor for each non-null "dCoverings" value, and
 * edge-tile mode, also through initUI, places an EdgeTile at each cell spec of the level's input
 * controller. Each created actor becomes a child and is recorded in the coverings map by grid
 * point. updateCoverings hides actors outside the level's scroll window and, for edge tiles,
 * rebuilds their corner parts; updateVisibility only ever makes actors visible.
 */
package board.layers;

import cn.lorrolix.match3.core.enums.Direction;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.CellSpec;
import app.game.view.GameView;
import app.resource.UiUtils;
import board.CoveringActor;
import board.EdgeTile;
import board.ElementEntry;
import board.GameElement;
import board.LevelBoard;

/** 
 * Layer of coverings over the board; the mode selects plain coverings,
 * special coverings or edge tiles.
 */
public class CoveringLayer extends Group {
	public GameView game;
    public LevelBoard level;
    /**
     * Set once in the constructor and read by every switch below; a value other than the three
     * constants lands in each switch's default, which the constructor treats like normal mode but
     * the other methods treat like edge-tile mode.
     */
    public final int mode;
    
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SPECIAL = 1;
	public static final int MODE_EDGE_TILE = 2;

	public CoveringLayer(GameView game,int mode) {
		super();
		
		this.mode = mode;
		
		switch (mode) {
		// Special mode leaves the map to initUI, which creates it before filling it.
		case MODE_SPECIAL:
			this.game = game;
			level = game.level;
			setSize(level.sizeX * GameElement.cellWidth,
					level.sizeY * GameElement.cellHeight);
			// With transform off, libGDX draws the children without applying this group's rotation
			// and scale, so those settings have no effect here.
			setTransform(false);
			
			setTouchable(Touchable.disabled);
			
			initUI();
			break;
		case MODE_EDGE_TILE:
			// The map must exist before initUI runs, because its edge-tile branch puts tiles into
			// it without creating it.
			coverings = new HashMap<GridPoint2, ElementEntry>();
			
			this.game = game;
			level = game.level;
			
			setSize(level.sizeX * GameElement.cellWidth,
					level.sizeY * GameElement.cellHeight);
			setTransform(false);
			
			setTouchable(Touchable.disabled);
			
			initUI();
			break;
		// Reached for MODE_NORMAL and any unlisted mode; coverings are built directly here instead
		// of through initUI.
		default:
			this.game = game;
			level = game.level;
			
			int sizeX = level.sizeX;
			int sizeY = level.sizeY;
			
			coverings = new HashMap<GridPoint2, ElementEntry>();
			ElementEntry covering;
			for (int y = 0; y < sizeY; y++) {
				for (int x = 0; x < sizeX; x++) {
					covering = null;
					// Only the presence of a "coverings" value matters here; the value itself is
					// not passed to the ElementEntry.
					if (level.levelData.getLayerValue(x, y, "coverings") != null) {
						covering =  new ElementEntry(x, y, game);
					}
					
					if (covering != null) {
						coverings.put(new GridPoint2(x, y), covering);
						addActor(covering);
					}
				}
			}
			
			setSize(sizeX * GameElement.cellWidth, sizeY
					* GameElement.cellHeight);
			
			setTransform(false);
			
			setTouchable(Touchable.disabled);
			break;
		}
	}
	
	/** covering actors by grid position */
	public Map<GridPoint2, ElementEntry> coverings;
	
	/**
	 * Called by the constructor only in special and edge-tile modes; it creates the map for
	 * special mode but relies on edge-tile mode's map already existing.
	 */
	public void initUI() {
		switch (mode) {
		case MODE_SPECIAL:
			coverings = new HashMap<GridPoint2, ElementEntry>();
			CoveringActor covering;
			for (int y = 0; y < level.sizeY; y++) {
				for (int x = 0; x < level.sizeX; x++) {
					// createCovering returns null for cells with no "dCoverings" value, so only
					// covered cells get an actor.
					covering = createCovering(x, y, level.levelData.getLayerValue(x, y, "dCoverings"));
					if(covering != null){
						((Map) coverings).put(new GridPoint2(x, y), covering);
						addActor(covering);
					}
				}
			}
			break;
		default:
			// A null or empty list adds no tiles and leaves the map empty.
			List<CellSpec> cellSpecs = level.inputController.cellSpecs;
			if (cellSpecs != null && cellSpecs.size() > 0) {
				EdgeTile tile;
				for (CellSpec cellSpec : cellSpecs) {
					// create edge tile.
					tile = new EdgeTile(cellSpec.gridX, cellSpec.gridY, false, game);
					// Each tile becomes a child and is keyed by its spec's cell; two specs for one
					// cell keep both tiles as children, but only the later one stays in the map.
					addActor(tile);
					((Map) coverings).put(new GridPoint2(cellSpec.gridX, cellSpec.gridY), tile);
				}
			}
			break;
		}
	}

	/**
	 * Never hides anything; normal and special modes look actors up through the level, while
	 * edge-tile mode uses this map.
	 */
	public void updateVisibility() {
		Actor el;
		switch (mode) {
		case MODE_SPECIAL:
			for (int y = 0; y < level.sizeY; y++) {
				for (int x = 0; x < level.sizeX; x++) {
					el = level.getSpecial(x, y);
					if (el != null) {
						el.setVisible(true);
					}
				}
			}
			break;
		// Although default comes before MODE_NORMAL, Java jumps straight to the matching
		// MODE_NORMAL label, so this branch serves edge-tile and unlisted modes.
		default:
			for (int y = 0; y < level.sizeY; y++) {
				for (int x = 0; x < level.sizeX; x++) {
					el = (EdgeTile) ((Map) coverings).get(new GridPoint2(x, y));
					if (el != null) {
						el.setVisible(true);
					}
				}
			}
			break;
		case MODE_NORMAL:
			for (int y = 0; y < level.sizeY; y++) {
				for (int x = 0; x < level.sizeX; x++) {
					el = level.getCovering(x, y);
					if (el != null) {
						el.setVisible(true);
					}
				}
			}
			break;
		}
	}

	/**
	 * Any non-null layer value gives a new CoveringActor at (x, y); null gives null, which initUI
	 * uses to skip the cell.
	 */
	public CoveringActor createCovering(int x, int y, String layerValue) {
		if(layerValue!=null){
			return new CoveringActor(x, y, game);
		}else{
			return null;
		}
	}

	/**
	 * Shows each actor only while posX is in [scrollX, visibleEndX) and posY is in [scrollY,
	 * visibleEndY). The edge-tile branch first rebuilds each tile's four corner parts from its
	 * eight neighbours.
	 */
	public void updateCoverings() {
		ElementEntry el;
		CoveringActor special;
		EdgeTile tile;
		switch (mode) {
		// Actors come from level.getSpecial, and the window test uses each actor's own posX and
		// posY rather than the loop's x and y.
		case MODE_SPECIAL:
			for (int y = 0; y < level.sizeY; y++) {
				for (int x = 0; x < level.sizeX; x++) {
					special = level.getSpecial(x, y);
					if (special != null) {
						if (special.posX >= level.scrollX && special.posX < level.visibleEndX
								&& special.posY >= level.scrollY && special.posY < level.visibleEndY) {
							special.setVisible(true);
						} else {
							special.setVisible(false);
						}
					}
				}
			}
			break;
		// Serves edge-tile and unlisted modes; the MODE_NORMAL label further down is matched
		// directly despite following default.
		default:
			for (int y = 0; y < level.sizeY; y++) {
				for (int x = 0; x < level.sizeX; x++) {
					// Cells without a tile are skipped, and a tile keyed outside the board's sizeX
					// by sizeY range is never visited here.
					tile = (EdgeTile) ((Map) coverings).get(new GridPoint2(x, y));
					
					if(tile == null){
						continue;
					}
					
					//neighbouring edge tiles
					EdgeTile top, bottom, left, right, leftTop, rightTop, leftBottom, rightBottom;
					// All eight neighbours are fetched once so the four corner decisions below
					// test the same tiles.
					top = tile.neighbor(Direction.top, false);
					bottom = tile.neighbor(Direction.bottom, false);
					left = tile.neighbor(Direction.left, false);
					right = tile.neighbor(Direction.right, false);
					leftTop = tile.neighbor(Direction.leftTop, false);
					rightTop = tile.neighbor(Direction.rightTop, false);
					leftBottom = tile.neighbor(Direction.leftBottom, false);
					rightBottom = tile.neighbor(Direction.rightBottom, false);
					
					//update part drawables
					if(tile.bordered){
						tile.topLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.DEFAULT), true);
						tile.topRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.DEFAULT), true);
						tile.bottomLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.DEFAULT), true);
						tile.bottomRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.DEFAULT), true);
						
						if (!tile.connectsTo(left) && !tile.connectsTo(top) && !tile.connectsTo(leftTop)) {
							tile.topLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.CORNER_TOP_LEFT), false);
						}
						if (!tile.connectsTo(right) && !tile.connectsTo(top) && !tile.connectsTo(rightTop)) {
							tile.topRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.CORNER_TOP_RIGHT), false);
						}
						if (!tile.connectsTo(left) && !tile.connectsTo(bottom) && !tile.connectsTo(leftBottom)) {
							tile.bottomLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.CORNER_BOTTOM_LEFT), false);
						}
						if (!tile.connectsTo(right) && !tile.connectsTo(bottom) && !tile.connectsTo(rightBottom)) {
							tile.bottomRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.CORNER_BOTTOM_RIGHT), false);
						}
					}else{
						tile.topLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.EMPTY), false);
						tile.topRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.EMPTY), false);
						tile.bottomLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.EMPTY), false);
						tile.bottomRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.EMPTY), false);
						if (tile.connectsTo(left) && tile.connectsTo(top) && tile.connectsTo(leftTop)) {
							tile.topLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.FULL_TOP_LEFT), false);
						} else if (tile.connectsTo(left) && tile.connectsTo(top) && !tile.connectsTo(leftTop)) {
							tile.topLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.FULL_TOP_LEFT), false);
						} else if (tile.connectsTo(left) && !tile.connectsTo(top) && tile.connectsTo(leftTop)) {
							tile.topLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.HORIZONTAL_LEFT), false);
						} else if (!tile.connectsTo(left) && tile.connectsTo(top) && tile.connectsTo(leftTop)) {
							tile.topLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.VERTICAL_TOP), false);
						} else if (tile.connectsTo(left) && !tile.connectsTo(top) && !tile.connectsTo(leftTop)) {
							tile.topLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.HORIZONTAL_LEFT), false);
						} else if (!tile.connectsTo(left) && tile.connectsTo(top) && !tile.connectsTo(leftTop)) {
							tile.topLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.VERTICAL_TOP), false);
						} else if (!tile.connectsTo(left) && !tile.connectsTo(top) && tile.connectsTo(leftTop)) {
							tile.topLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.EMPTY), false);
						} else if (!tile.connectsTo(left) && !tile.connectsTo(top) && !tile.connectsTo(leftTop)) {
							tile.topLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.EMPTY), false);
						}
						if (tile.connectsTo(right) && tile.connectsTo(top) && tile.connectsTo(rightTop)) {
							tile.topRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.FULL_TOP_RIGHT), false);
						} else if (tile.connectsTo(right) && tile.connectsTo(top) && !tile.connectsTo(rightTop)) {
							tile.topRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.FULL_TOP_RIGHT), false);
						} else if (tile.connectsTo(right) && !tile.connectsTo(top) && tile.connectsTo(rightTop)) {
							tile.topRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.HORIZONTAL_RIGHT), false);
						} else if (!tile.connectsTo(right) && tile.connectsTo(top) && tile.connectsTo(rightTop)) {
							tile.topRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.VERTICAL_TOP), false);
						} else if (tile.connectsTo(right) && !tile.connectsTo(top) && !tile.connectsTo(rightTop)) {
							tile.topRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.HORIZONTAL_RIGHT), false);
						} else if (!tile.connectsTo(right) && !tile.connectsTo(top) && tile.connectsTo(rightTop)) {
							tile.topRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.EMPTY), false);
						} else if (!tile.connectsTo(right) && tile.connectsTo(top) && !tile.connectsTo(rightTop)) {
							tile.topRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.VERTICAL_TOP), false);
						} else if (!tile.connectsTo(right) && !tile.connectsTo(top) && !tile.connectsTo(rightTop)) {
							tile.topRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.EMPTY), false);
						}
						// Bottom corners follow the same rule; these chains have no branch for
						// side, side and diagonal all unconnected, and that case keeps the EMPTY
						// part set above.
						if (tile.connectsTo(left) && tile.connectsTo(bottom) && tile.connectsTo(leftBottom)) {
							tile.bottomLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.FULL_BOTTOM_LEFT), false);
						} else if (tile.connectsTo(left) && tile.connectsTo(bottom) && !tile.connectsTo(leftBottom)) {
							tile.bottomLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.FULL_BOTTOM_LEFT), false);
						} else if (tile.connectsTo(left) && !tile.connectsTo(bottom) && tile.connectsTo(leftBottom)) {
							tile.bottomLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.HORIZONTAL_LEFT), false);
						} else if (!tile.connectsTo(left) && tile.connectsTo(bottom) && tile.connectsTo(leftBottom)) {
							tile.bottomLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.VERTICAL_BOTTOM), false);
						} else if (tile.connectsTo(left) && !tile.connectsTo(bottom) && !tile.connectsTo(leftBottom)) {
							tile.bottomLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.HORIZONTAL_LEFT), false);
						} else if (!tile.connectsTo(left) && tile.connectsTo(bottom) && !tile.connectsTo(leftBottom)) {
							tile.bottomLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.VERTICAL_BOTTOM), false);
						} else if (!tile.connectsTo(left) && !tile.connectsTo(bottom) && tile.connectsTo(leftBottom)) {
							tile.bottomLeftPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.EMPTY), false);
						}
						if (tile.connectsTo(right) && tile.connectsTo(bottom) && tile.connectsTo(rightBottom)) {
							tile.bottomRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.FULL_BOTTOM_RIGHT), false);
						} else if (tile.connectsTo(right) && tile.connectsTo(bottom) && !tile.connectsTo(rightBottom)) {
							tile.bottomRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.FULL_BOTTOM_RIGHT), false);
						} else if (tile.connectsTo(right) && !tile.connectsTo(bottom) && tile.connectsTo(rightBottom)) {
							tile.bottomRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.HORIZONTAL_RIGHT), false);
						} else if (!tile.connectsTo(right) && tile.connectsTo(bottom) && tile.connectsTo(rightBottom)) {
							tile.bottomRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.VERTICAL_BOTTOM), false);
						} else if (tile.connectsTo(right) && !tile.connectsTo(bottom) && !tile.connectsTo(rightBottom)) {
							tile.bottomRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.HORIZONTAL_RIGHT), false);
						} else if (!tile.connectsTo(right) && tile.connectsTo(bottom) && !tile.connectsTo(rightBottom)) {
							tile.bottomRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.VERTICAL_BOTTOM), false);
						} else if (!tile.connectsTo(right) && !tile.connectsTo(bottom) && tile.connectsTo(rightBottom)) {
							tile.bottomRightPart = new EdgeTile.Part(UiUtils.getRegion(EdgeTile.EMPTY), false);
						}
					}
					
					//current is visible
					if(tile.posX >= level.scrollX && tile.posX < level.visibleEndX
							&& tile.posY >= level.scrollY && tile.posY < level.visibleEndY){
						tile.setVisible(true);
					}else{
						tile.setVisible(false);
					}
				}
			}
			break;
		// Actors come from level.getCovering, and the window test uses each entry's own posX and
		// posY.
		case MODE_NORMAL:
			for (int y = 0; y < level.sizeY; y++) {
				for (int x = 0; x < level.sizeX; x++) {
					el = level.getCovering(x, y);
					if (el != null) {
						if (el.posX >= level.scrollX && el.posX < level.visibleEndX
								&& el.posY >= level.scrollY && el.posY < level.visibleEndY) {
							el.setVisible(true);
						} else {
							el.setVisible(false);
						}
					}
				}
			}
			break;
		}
	}
}
