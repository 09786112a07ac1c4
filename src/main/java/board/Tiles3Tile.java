/*
 * Adds no behaviour of its own: the constructor passes the cell, the broken flag and the view
 * unchanged to IceTileLevel2.
 */
package board;

import app.game.view.GameView;

/**
 * A tile of the third ice layer ("tiles3"), drawn and broken like the second layer's tiles.
 */
public class Tiles3Tile extends IceTileLevel2 {

	public Tiles3Tile(int column, int row, boolean broken, GameView context) {
		super(column, row, broken, context);
	}
}
