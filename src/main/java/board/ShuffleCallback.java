/*
 * One callback exists per moved element, and it runs when that element's shuffle animation ends.
 */
package board;

import app.fill.ElementConnector;
import app.game.view.GameView;

/**
 * Runs when a shuffled element is back in its new cell: like a landed fall, it tells the
 * connector, which goes on with the turn once the last one arrives.
 */
public class ShuffleCallback implements Runnable {
	public final GameElement element;

	public ShuffleCallback(GameElement element) {
		this.element = element;
	}

	/**
	 * The casts require the element's board to be a GameView whose playerEventListener is an
	 * ElementConnector. Otherwise a ClassCastException is thrown.
	 */
	@Override
	public void run() {
		((ElementConnector) ((GameView) element.board).playerEventListener).onElementDropped(element);
	}
}
