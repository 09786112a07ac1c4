/*
 * Neither method has a default, so every lock must supply both its break and its touch reaction.
 */
package board;

/**
 * A lock over an element: a touch plays its feedback, a match near it crushes it.
 */
public interface ActivatableElement {
	void crush();

	void playTouch();
}
