/*
 * A board actor that draws the transformer texture over one cell. It carries the cell, the rank
 * and the active flag that the transform layer sets.
 */
package board;

import app.resource.UiUtils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A transformer cell (the "transforms" layer): the active one turns the element on it each turn,
 * and rank orders the cells the turn passes through.
 */
public class TransformActor extends Actor {
	public int x;
	public int y;
	public int rank;
	public boolean active;
	public TextureRegion region;

	public TransformActor(int x, int y, int rank) {
		this.x = x;
		this.y = y;
		this.rank = rank;
		region = UiUtils.getRegion("element/transform");
		// Cell indices become pixels by multiplying by the cell size. For example, with 80-pixel
		// cells, column 3 starts at x = 240.
		setBounds(x * GameElement.cellWidth, y * GameElement.cellHeight, GameElement.cellWidth, GameElement.cellHeight);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (region != null) {
			batch.draw(region, getX(), getY(), getWidth(), getHeight());
		}
	}
}
