/*
 * Draws the tileGhost image over one cell and keeps the column and row it was made for.
 */
package board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.resource.UiUtils;

/** ghost image for ghost element. */
public class GhostTile extends Actor {
	
	public TextureRegion ghostImage;
	public int column,row;
	
	public GhostTile(int column,int row) {
		this.column = column;
		this.row = row;
		ghostImage = UiUtils.getRegion("element/tileGhost");
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// The batch colour stays set after drawing, so anything drawn next in the same batch
		// inherits this tint unless it sets its own.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(ghostImage, getX(), getY(), getOriginX(), getOriginY(), 
				GameElement.cellWidth, GameElement.cellHeight, getScaleX(), getScaleY(), 0);
	}
	
}
