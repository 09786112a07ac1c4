package pk.ui;

import account.AccountManager;

/**
 * Runs when the dialog opened by OpenIntroRunnable is confirmed.
 *
 */
public class ShowResultRunnable implements Runnable {

    /**
     * The handler argument is not kept; confirming only exits the game.
     */
    public ShowResultRunnable(PkResultHandler pkResultHandler) {

    }

    @Override
    public void run() {
        AccountManager.exitGame();
    }
}
