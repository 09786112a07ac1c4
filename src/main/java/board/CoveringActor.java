/*
 * Covers one cell with a spine skeleton drawn at the cell's centre. playTouch switches it to the
 * touch animation, and crush takes it out of the board's specials map and off the stage.
 */
package board;

import app.game.view.GameView;
import app.ui.actor.SpineActor;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A special covering over a cell (the second covering layer), drawn by a spine skeleton whose
 * animation follows touches. One hit breaks it.
 */
public class CoveringActor extends Actor implements Breakable {
	public int posX;
	public int posY;
	public GameView game;
	public SpineActor spine;

	public CoveringActor(int x, int y, GameView game) {
		this.posX = x;
		this.posY = y;
		this.game = game;
		// The bounds are in pixels from the cell, so cell (2, 1) sits at (2 * cellWidth,
		// cellHeight).
		setBounds(x * GameElement.cellWidth, y * GameElement.cellHeight, GameElement.cellWidth, GameElement.cellHeight);
		spine = new SpineActor("game/covering", GameHolder.get().skeletonRenderer);
		playAnimation("idle", true);
	}

	public void playAnimation(String name, boolean loop) {
		// Resetting to the setup pose first keeps the new animation from starting out of the last
		// one's pose.
		spine.skeleton.setToSetupPose();
		spine.state.setAnimation(0, name, loop);
	}

	@Override
	public void playTouch() {
		// The touch animation plays once without looping, and nothing in this class switches back
		// to idle afterwards.
		playAnimation("touch", false);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The animation advances only while drawn, with the frame's time, and takes this actor's
		// position, scale and colour.
		spine.act(Gdx.graphics.getDeltaTime());
		spine.setPosition(getX() + getWidth() / 2f, getY() + getHeight() / 2f);
		spine.setScale(getScaleX(), getScaleY());
		spine.setColor(getColor());
		spine.draw(batch, parentAlpha);
	}

	@Override
	public void crush() {
		// With a null specials map, only the actor is removed.
		if (game.board.specials != null) {
			// A new key with the same coordinates finds the stored entry, because GridPoint2
			// compares by x and y.
			game.board.specials.remove(new GridPoint2(posX, posY));
		}
		// Detaching from its parent stops the covering from being drawn.
		remove();
	}
}
