/*
 * Extends BuyButton with three more public references, image, shadow and target, which the
 * constructor leaves null; the up, down and disabled drawables pass straight to BuyButton.
 */
package app.ui.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A BuyButton with a picture and its shadow, and the actor it acts on.
 */
public class ActionButton extends BuyButton {
	/** The button's picture: its icon (UiLoader sets both), which the build room greys. */
	public Image image;
	public Image shadow;
	public Actor target;

	public ActionButton(Drawable up, Drawable down, Drawable disabled) {
		super(up, down, disabled);
	}
}
