/*
 * Tile layer that turns each cell with any value, including an empty one, into a GenTile stored
 * under "genTiles". Null cells get no tile.
 */
package board.layers;

import board.GenTile;
import board.IceTile;
import app.game.view.GameView;

public class GenTileLayer2 extends TileLayer {
	public GenTileLayer2(GameView g, String layerName){
		super(g, layerName);
	}
	
	@Override
	public IceTile createTile(int x,int y,String value) {
		if(value==null) return null;
		
		IceTile ge = new GenTile(x, y, false, context);
		ge.elementKey = "genTiles";
		
		return ge;
	}
}
