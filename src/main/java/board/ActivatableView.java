/*
 * Every method defaults to doing nothing, so a view overrides only the reactions it animates;
 * playAlert and playReset have no caller-visible effect unless overridden.
 */
package board;

/**
 * An element view that reacts while a chain passes over it: onHover when the chain reaches a
 * neighbour, onLeave when it goes away, playTouch when touched.
 */
public interface ActivatableView {
	default void playTouch() {
	}

	default void onHover() {
	}

	default void onLeave() {
	}

	default void playAlert() {
	}

	default void playReset() {
	}
}
