package app.element;

import app.ui.actor.SpineActor;
import board.GameElement;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;

/**
 * An element view drawn by a spine skeleton at the element's centre. A view makes its skeleton
 * in initSkeleton (as actor) or in loadAnimation (as spine); both are drawn when set.
 */
public class AnimatedSprite extends ElementView2 {
	public SpineActor actor;
	public SpineActor spine;

	public AnimatedSprite(GameElement element) {
		super(element);
		initSkeleton();
		loadAnimation();
	}

	public void initSkeleton() {
	}

	public void loadAnimation() {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawSpine(batch, actor);
		drawSpine(batch, spine);
	}

	public void drawSpine(Batch batch, SpineActor skeleton) {
		if (skeleton != null) {
			skeleton.draw(batch, element.getX(Align.center), element.getY(Align.center), element.getScaleX() * GameElement.defaultScale,
					element.getScaleY() * GameElement.defaultScale, element.getRotation(), element.getColor());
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

	public void playIdleAnimation() {
	}

	public void playTouchAnimation() {
	}

	public void setIdleState() {
	}

	public void startHighlight() {
	}

	public void stopHighlight() {
	}
}
