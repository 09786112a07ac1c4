/*
 * Pops bubbles from act each frame. act reads spraying, sprayPosition and lastSprayTime, which are
 * set from outside, and works on the bubbles list.
 */
package petactors;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

/**
 * The soap bubbles on the pet, in stage coordinates. While the shower sprays, bubbles within
 * RADIUS of sprayPosition pop, once the water has had SPRAY_DELAY ms to fall.
 */
public class SoapBubblePool extends Group {
	public static final float RADIUS = 100;
	public static final long SPRAY_DELAY = 200;

	public List<SoapBubble> bubbles = new ArrayList<SoapBubble>();
	public Vector2 sprayPosition;
	public long lastSprayTime;
	public boolean spraying;

	public SoapBubblePool() {
		setTouchable(Touchable.disabled);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Example: with lastSprayTime at 1000 ms, nothing pops until the clock passes 1200.
		if (spraying && sprayPosition != null && System.currentTimeMillis() - lastSprayTime > SPRAY_DELAY) {
			// Walking backwards lets remove(i) run without skipping the next bubble. A bubble
			// centred 50 away pops; one 100 away does not.
			for (int i = bubbles.size() - 1; i >= 0; i--) {
				SoapBubble bubble = bubbles.get(i);
				if (sprayPosition.dst(bubble.getX(Align.center), bubble.getY(Align.center)) < RADIUS) {
					bubbles.remove(i).pop();
				}
			}
		}
	}
}
