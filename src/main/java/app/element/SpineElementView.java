/*
 * Element view with two looks. While animating is true and actor is set, draw hands actor to
 * AnimatedSprite.drawAt. Otherwise it draws getRegion over the element's bounds. initSkeleton is
 * empty and getRegion returns null, so a subclass supplies both.
 */
package app.element;

import app.ui.actor.SpineActor;
import board.GameElement;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * An element view that shows a still image (getRegion) and plays its skeleton (actor, made in
 * initSkeleton) only while animating.
 */
public class SpineElementView extends ElementView2 {
	public SpineActor actor;
	public boolean animating;

	public SpineElementView(GameElement element) {
		super(element);
		initSkeleton();
	}

	public void initSkeleton() {
	}

	public TextureRegion getRegion() {
		return null;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (animating && actor != null) {
			AnimatedSprite.drawAt(batch, actor, element);
			return;
		}
		TextureRegion r = getRegion();
		if (r != null) {
			// The still image ignores the element's scale, rotation and origin, unlike the
			// skeleton path.
			batch.draw(r, element.getX(), element.getY(), element.getWidth(), element.getHeight());
		}
	}

	public void playTouch() {
	}

	public void onHover() {
	}

	public void onLeave() {
	}

	public void playAlert() {
	}

	public void playReset() {
	}
}
