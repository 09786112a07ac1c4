/*
 * Adds only the animating flag to AnimatedSprite; nothing here reads or sets it.
 */
package app.element;

import board.GameElement;

/**
 * An element view with a use animation; animating is true while it plays.
 */
public class UsableElement extends AnimatedSprite {
	public boolean animating;

	public UsableElement(GameElement element) {
		super(element);
	}
}
