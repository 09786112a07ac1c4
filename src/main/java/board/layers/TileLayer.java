/*
 * Board-sized layer that ignores touches, creates one tile actor per cell from the named level
 * layer, and records each tile in tileMap by grid position. The constructor asks createTile for
 * every cell. The base version always returns a tile, marked empty when the cell has no value, and
 * picks its class by layer name.
 */
package board.layers;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import board.GameElement;
import board.IceTile;
import board.IceTileLevel2;
import board.LevelBoard;
import board.Tiles3Tile;
import model.LayerCells;
import app.game.view.GameView;

public class TileLayer extends Group {
	public LevelBoard level;
	public GameView context;
	public LayerCells tileMap;
	public String layerName;
	
	public TileLayer(GameView g, String layerName){
		this.context = g;
		this.level = g.level;
		this.layerName = layerName;
		this.setTouchable(Touchable.disabled);
		
		this.setTransform(false);
		setSize(level.sizeX * GameElement.cellWidth, level.sizeY * GameElement.cellHeight);
					
		tileMap = new LayerCells();
		for(int y=0; y<level.sizeY; y++){
			for(int x=0; x<level.sizeX; x++){
				IceTile ge = createTile(x, y, level.levelData.getLayerValue(x, y, layerName));
				if(ge!=null){
					tileMap.cells.put(new GridPoint2(x, y), ge);
					this.addActor(ge);
				}
			}
		}

	}

	/**
	 * Runs from the constructor, so overrides can rely only on context, level and layerName.
	 * Returning null leaves the cell without a tile.
	 */
	public IceTile createTile(int x,int y,String value) {

		boolean empty = value==null;
		IceTile ge;
		if("tiles2".equals(layerName)){
			ge = new IceTileLevel2(x, y, empty, context);
		}else if("tiles3".equals(layerName)){
			ge = new Tiles3Tile(x, y, empty, context);
		}else{//默认都是tiles
			ge = new IceTile(x, y, empty, context);
		}
		
		ge.elementKey = layerName;
		return ge;
	}
}
