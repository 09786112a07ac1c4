/*
 * Variant of TileLayer2 whose generated-tile sublayer is a GenTileLayer2 registered under
 * "genTiles", and whose fillTiles adds tiles only to empty cells.
 */
package board.layers;

import board.IceTile;
import app.game.view.GameView;

import com.badlogic.gdx.math.GridPoint2;

import java.util.List;

public class GenTileLayer extends TileLayer2{
	
	public GenTileLayer(GameView context){
		super(context);
	}
	
	@Override
	public void addGenTilesActor(){
		GenTileLayer2 tileLayer = new GenTileLayer2(context, "genTiles");
		tileLayers.put("genTiles", tileLayer);
		addActor(tileLayer);
	}
	
	@Override
	public void fillTiles(List<GridPoint2> cells, String layer, String newValue){
		TileLayer tileLayer = tileLayers.get(layer);
		if(tileLayer != null){
			for(GridPoint2 cell : cells){
				// Occupied cells keep their item; an unknown layer name or a null createTile
				// result adds nothing, and each new tile is stored in the level before joining the
				// sublayer.
				if(level.getLayerItem(cell.x, cell.y, layer) == null){
					IceTile iceTile = tileLayer.createTile(cell.x, cell.y, newValue);
					if(iceTile != null){
						level.putLayerItem(cell.x, cell.y, layer, iceTile);
						tileLayer.addActor(iceTile);
					}
				}
			}
		}
	}
}
