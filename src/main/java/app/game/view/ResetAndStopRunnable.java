/*
 * When run, stops the current music and clears the account session.
 */
package app.game.view;

import account.AccountManager;
import app.resource.SoundManager;

public class ResetAndStopRunnable implements Runnable {
    public ResetAndStopRunnable(LevelController controller) {
        // no-op.
    }

    @Override
    public void run() {
        SoundManager.stopCurrentMusic();
        AccountManager.clearSession();
    }
}
