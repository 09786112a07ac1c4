/*
 * Runnable that starts the game through AccountManager, holding the success dialog it was built
 * for.
 */
package app.dialog;

import account.AccountManager;

public class StartGameTask implements Runnable {
    public final SuccessDialog screen;
    public StartGameTask(SuccessDialog screen) { this.screen = screen; }
    @Override public void run() {
        AccountManager.startGame();
    }
}
