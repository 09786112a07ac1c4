/*
 * Every method defaults to doing nothing, so a view overrides only the animations it actually has.
 */
package board;

/**
 * An element view with idle, touch and highlight animations.
 */
public interface ElementListener {
	default void loadAnimation() {
	}

	default void setIdleState() {
	}

	default void playIdleAnimation() {
	}

	default void playTouchAnimation() {
	}

	default void startHighlight() {
	}

	default void stopHighlight() {
	}
}
