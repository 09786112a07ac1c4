/*
 * Base for a layer over an element: activate, deactivate and render do nothing here, and crush
 * detaches the layer by clearing element.trigger.
 */
package board;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * A layer over an element that reacts while the element is linked: activate when linked or
 * touched, deactivate when released, crush when hit.
 */
public class ElementTrigger implements Breakable {
	public GameElement element;
	public BoardContext board;

	public void activate() {
	}

	public void deactivate() {
	}

	@Override
	public void crush() {
		// element must be set before crush is called; with element null this throws.
		element.trigger = null;
	}

	public void render(Batch batch) {
	}
}
