/*
 * Base element view. render draws in fixed layers: the background hook, the element, its bind
 * actor, the hard lock, then the soft lock's frozen cover, so later layers sit on top. draw looks
 * up the type's image once and keeps it in region. The play and refresh methods are empty hooks.
 */
package app.element;

import app.resource.UiUtils;
import board.GameElement;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * How an element looks: GameElement.draw calls render, which draws the background, the
 * element, then its bind, lock and frozen cover (as PkTileView does). By default the element is its type's image over the element's bounds; the play
 * methods are the element's reactions to touch, drag and link, each a no-op unless a view has an
 * animation for it.
 */
public class ElementView2 {
	public GameElement element;
	public TextureRegion region;

	public ElementView2(GameElement element) {
		this.element = element;
	}

	public void render(Batch batch, float parentAlpha) {
		drawBackground(batch, parentAlpha);
		draw(batch, parentAlpha);
		if (element.bind != null) {
			// The bind is drawn at getX(1)/getY(1), the centre in Align terms, scaled by
			// GameElement.defaultScale, unlike draw below, which uses the raw scale.
			element.bind.actor.draw(batch, element.getX(1), element.getY(1), element.getScaleX() * GameElement.defaultScale,
					element.getScaleY() * GameElement.defaultScale, element.getRotation(), element.getColor());
		}
		if (element.hardLock != null) {
			element.hardLock.render(batch);
		}
		if (element.softLock != null) {
			element.softLock.renderFrozen(batch);
		}
	}

	public void drawBackground(Batch batch, float parentAlpha) {
	}

	public void draw(Batch batch, float parentAlpha) {
		// Only a found region is kept, so while the lookup returns null it is retried every frame.
		if (region == null) {
			region = UiUtils.getRegion(element.type.imageName);
		}
		if (region != null) {
			// The region is stretched to the element's width and height, scaled, and rotated about
			// the element's origin.
			batch.draw(region, element.getX(), element.getY(), element.getOriginX(), element.getOriginY(), element.getWidth(),
					element.getHeight(), element.getScaleX(), element.getScaleY(), element.getRotation());
		}
	}

	public void playTouchDown() {
	}

	public void playTouchUp() {
	}

	public void playDragDown() {
	}

	public void playDragUp() {
	}

	public void playLinked() {
	}

	public void playEnd() {
	}

	public void playIdle() {
	}

	public void playIdle2() {
	}

	public void refresh() {
	}

	public void refreshLabel() {
	}
}
