/*
 * Declares hooks that take a runnable under an action type string, and a message for a game
 * element.
 */
package app.listener;

import board.GameElement;

public interface StageListener {
	void scheduleAction(String actionType, Runnable action);
	void scheduleRepeat(String actionType, Runnable action);
	void showMessage(GameElement element, String message);
}
