/*
 * Adds nothing to ElementController; it only passes the element on to the base constructor.
 */
package level.data;

import board.GameElement;

/**
 * The controller every element starts with.
 */
public class DefaultElementController extends ElementController {

	public DefaultElementController(GameElement element) {
		super(element);
	}
}
