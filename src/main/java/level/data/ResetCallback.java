/*
 * Clears the ElementController it shares with FinishCallback, so the next refill starts with an
 * empty action list and no delay.
 */
package level.data;

/**
 * Runs after an element's queued refill moves: empties the queue for the next refill.
 */
public class ResetCallback implements Runnable {
	public ElementController controller;

	public ResetCallback(ElementController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.actions.clear();
		controller.delay = 0;
	}
}
