/*
 * An image that keeps a link to its pool and removes itself when popped.
 */
package petactors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** One soap bubble on the pet; the shower pops it. */
public class SoapBubble extends Image {
	public SoapBubblePool pool;

	public SoapBubble(TextureRegion region) {
		super(region);
	}

	/** Shrinks away and leaves the stage (the caller has taken it out of pool.bubbles). */
	public void pop() {
		// Clearing first stops earlier actions from working against the 0.2-second shrink and
		// fade, which run together before removal.
		clearActions();
		addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0, 0, 0.2f), Actions.alpha(0, 0.2f)),
				Actions.removeActor()));
	}
}
