/*
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
package app.listener;

/**
 * Plays the end of a won level (WinSequence).
 */
public interface ActionHandler {
	void playWinAnimation();
}
