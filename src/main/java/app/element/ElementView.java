/*
 * Uses ElementView2 unchanged: its type's image drawn over the element's bounds.
 */
package app.element;

import board.GameElement;

/**
 * The view of a special barrier: its type's image, redrawn when its contacts change.
 */
public class ElementView extends ElementView2 {

	public ElementView(GameElement element) {
		super(element);
	}
}
