/*
 * dispatch asks the animator, cast to BoardShuffler, to shuffle. When that returns false, it sets
 * the board's waitingForFall and reports the level failed to the result handler.
 */
package app.fill;

import app.game.view.GameView;

/**
 * Called when the board has no possible link: shuffles it, and fails the level when no shuffle
 * gives a link.
 */
public class Dispatcher {
	public GameView game;

	public Dispatcher(GameView game) {
		this.game = game;
	}

	public void dispatch() {
		if (!((BoardShuffler) game.animator).shuffleBoard()) {
			game.board.waitingForFall = true;
			game.context.getResultHandler().onLevelFailed();
		}
	}
}
