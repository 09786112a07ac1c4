/*
 * When run, clears the account session; it serves as a dialog close callback.
 */
package app.game.view;

import account.AccountManager;

public class ResetRunnable implements Runnable {
    public ResetRunnable(LevelController controller) {
        // no-op.
    }

    @Override
    public void run() {
        AccountManager.clearSession();
    }
}
