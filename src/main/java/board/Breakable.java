/*
 * The default crush only calls onCrush. A type that overrides crush skips onCrush unless it calls
 * it itself.
 */
package board;

/**
 * Something on a cell that a match or an explosion breaks: an element or one of the layers over
 * it (locks, coverings, ice). crush() breaks it one step; a tile that only reacts through
 * onCrush() gets it from crush().
 */
public interface Breakable {
	default void crush() {
		onCrush();
	}

	default void onCrush() {
	}

	default void playTouch() {
	}
}
