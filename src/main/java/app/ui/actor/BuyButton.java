/*
 * Builds a Button whose style carries the up, down and disabled drawables, and rebuilds its table
 * row from whichever of icon, label and priceLabel are set when layoutParts runs.
 */
package app.ui.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A button with a text, and optionally an icon and a price in a row: [icon] label [priceLabel].
 */
public class BuyButton extends Button {
	public Label label;
	public Label priceLabel;
	public Image icon;

	public BuyButton(Drawable up, Drawable down, Drawable disabled) {
		// ButtonStyle's constructor takes up, down and checked drawables; disabled has no slot
		// there, so it is set on the style afterwards.
		super(new ButtonStyle(up, down, null));
		getStyle().disabled = disabled;
	}

	/** Lays out the row of the parts that are set. */
	public void layoutParts() {
		// Clearing first lets layoutParts run again after a part is set or changed, without adding
		// cells twice.
		clearChildren();
		if (icon != null) {
			add(icon).padRight(8);
		}
		if (label != null) {
			add(label);
		}
		if (priceLabel != null) {
			add(priceLabel).padLeft(8);
		}
	}
}
