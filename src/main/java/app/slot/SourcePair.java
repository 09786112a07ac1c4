/*
 * Couples a GameElement with the Position it falls from; both are public fields that the
 * constructor stores as given.
 */
package app.slot;

import board.GameElement;

/**
 * The element that falls into a cell and the position it falls from.
 */
public class SourcePair {
	public GameElement element;
	public Position position;

	public SourcePair(GameElement element, Position position) {
		this.element = element;
		this.position = position;
	}
}
