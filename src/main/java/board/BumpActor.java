/*
 * Holds a bump cell's grid coordinates and its down and ready flags. It draws a spine skeleton
 * centred in its one-cell bounds and advances the animation itself while drawing.
 */
package board;

import app.ui.actor.SpineActor;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A bump cell (the "bumps" layer): it is up or down and flips each turn; down is the state it
 * starts in ("B_THROUGH" starts down). ready is set once the flip of this turn is done.
 */
public class BumpActor extends Actor {
	public int gridX;
	public int gridY;
	public boolean down;
	public boolean ready;
	public SpineActor spine;

	public BumpActor(int x, int y, boolean down) {
		this.gridX = x;
		this.gridY = y;
		this.down = down;
		setSize(GameElement.cellWidth, GameElement.cellHeight);
		spine = new SpineActor("game/bump", GameHolder.get().skeletonRenderer);
		spine.skeleton.setToSetupPose();
		// The looping animation, down or up, is chosen from the down flag it starts with.
		spine.state.setAnimation(0, down ? "down" : "up", true);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The spine is advanced here in draw with the frame's time, not in act, so it only
		// animates while drawn.
		spine.act(Gdx.graphics.getDeltaTime());
		// The spine is placed at the cell's centre: with an 80-pixel cell at (0, 0) that is (40,
		// 40).
		spine.setPosition(getX() + getWidth() / 2f, getY() + getHeight() / 2f);
		spine.setScale(getScaleX(), getScaleY());
		// Copying this actor's scale and colour, including alpha, lets actions run on the bump
		// reach the skeleton.
		spine.setColor(getColor());
		spine.draw(batch, parentAlpha);
	}
}
