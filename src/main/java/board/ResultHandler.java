/*
 * Every callback is an empty default, so a handler overrides only the events of its own mode.
 */
package board;

/**
 * Told how a level run goes. A single-player level uses onStart, onNoMoreMoves (which may offer
 * extra moves before onLevelFailed) and onLevelWon; a PK match uses onEnter, onExit, onWin and
 * onLose. Each does nothing unless the handler has a use for it.
 */
public interface ResultHandler {
	default void onStart() {
	}

	default void onLevelFailed() {
	}

	default void onNoMoreMoves() {
	}

	default void onLevelWon() {
	}

	default void onEnter() {
	}

	default void onExit() {
	}

	default void onWin() {
	}

	default void onLose() {
	}

	/** The level is lost when the moves run out. */
	default void showFail() {
		// This goes through onNoMoreMoves rather than onLevelFailed, so any offer of extra moves
		// still comes before the loss.
		onNoMoreMoves();
	}

	default void showWin() {
		onLevelWon();
	}
}
