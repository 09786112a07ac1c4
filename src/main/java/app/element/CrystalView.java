/*
 * Adds nothing to AnimatedSprite; while actor and spine are null it draws no skeleton.
 */
package app.element;

import board.GameElement;

/**
 * The union barrier's view (ConnectedTile): spine plays create and then activated when the
 * barrier turns active (ElementState type 7).
 */
public class CrystalView extends AnimatedSprite {
	public CrystalView(GameElement element) {
		super(element);
	}
}
