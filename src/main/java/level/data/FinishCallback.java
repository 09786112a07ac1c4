/*
 * Passes a finished fall on to the turn logic: run takes the element's board and hands the element
 * to that board's connector. Both casts require element.board to be a GameView whose
 * playerEventListener is an ElementConnector, or run throws ClassCastException.
 */
package level.data;

import app.fill.ElementConnector;
import app.game.view.GameView;
import board.GameElement;

/**
 * Runs when a falling element has landed: tells the connector, which goes on with the turn once
 * the last one lands.
 */
public class FinishCallback implements Runnable {
	public ElementController controller;

	public FinishCallback(ElementController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		GameElement element = controller.element;
		((ElementConnector) ((GameView) element.board).playerEventListener).onElementDropped(element);
	}
}
