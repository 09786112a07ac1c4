/*
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
package app.listener;

/**
 * Leads the player through a level's tutorial steps (HelpController).
 */
public interface InputHandler {
	void showNextHelp();
}
