/*
 * Draws a single image over its cell. crush removes the covering from the board's coverings map
 * and from the stage.
 */
package board;

import app.game.view.GameView;
import app.resource.UiUtils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A covering over a cell (the "coverings" layer). While it is there the element under it can't
 * be linked; one hit breaks it.
 */
public class ElementEntry extends Actor implements Breakable {
	public int posX;
	public int posY;
	public GameView game;
	public TextureRegion region;

	public ElementEntry(int x, int y, GameView game) {
		this.posX = x;
		this.posY = y;
		this.game = game;
		region = UiUtils.getRegion("element/covering");
		setBounds(x * GameElement.cellWidth, y * GameElement.cellHeight, GameElement.cellWidth, GameElement.cellHeight);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// With no region loaded, nothing is drawn.
		if (region != null) {
			batch.draw(region, getX(), getY(), getWidth(), getHeight());
		}
	}

	/** Leaves the board: the cell's element is free again. */
	@Override
	public void crush() {
		if (game.board.coverings != null) {
			// A new key with equal coordinates finds the stored entry, because GridPoint2 compares
			// by x and y.
			game.board.coverings.remove(new GridPoint2(posX, posY));
		}
		remove();
	}
}
