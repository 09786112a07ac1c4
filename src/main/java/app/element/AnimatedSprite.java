/*
 * Base element view that draws up to two spine skeletons in place of an image. The constructor
 * calls initSkeleton and then loadAnimation. Both are empty here, so subclasses fill actor or
 * spine. draw renders actor and then spine, each through drawAt. drawAt ticks the skeleton by the
 * frame delta and copies the element's centre, scale, rotation and colour before drawing.
 */
package app.element;

import app.ui.actor.SpineActor;
import board.GameElement;

import com.badlogic.gdx.Gdx;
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
		// These overrides run from the base constructor, before a subclass's own field
		// initialisers, so they must not rely on subclass fields.
		initSkeleton();
		loadAnimation();
	}

	public void initSkeleton() {
	}

	public void loadAnimation() {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// actor is drawn first, so spine appears on top when both are set.
		drawSpine(batch, actor);
		drawSpine(batch, spine);
	}

	public void drawSpine(Batch batch, SpineActor skeleton) {
		if (skeleton != null) {
			drawAt(batch, skeleton, element);
		}
	}

	/**
	 * Draws a skeleton that is not on the stage at the element's centre, with the element's scale
	 * (times GameElement.defaultScale), rotation and colour, advancing its animation first.
	 */
	public static void drawAt(Batch batch, SpineActor skeleton, GameElement element) {
		skeleton.act(Gdx.graphics.getDeltaTime());
		skeleton.setPosition(element.getX(Align.center), element.getY(Align.center));
		skeleton.setScale(element.getScaleX() * GameElement.defaultScale, element.getScaleY() * GameElement.defaultScale);
		skeleton.setRotation(element.getRotation());
		skeleton.setColor(element.getColor());
		// Draws with alpha 1; parentAlpha is not passed on.
		skeleton.draw(batch, 1f);
	}

	/**
	 * The hooks below are empty; a subclass overrides those it has an animation for.
	 */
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
