/*
 * Builds a PkQuitDialog in the result handler's screen dialog root, then sets ShowResultRunnable,
 * which calls AccountManager.exitGame, as its hideCallback.
 */
package pk.ui;

import pk.ui2.PkQuitDialog;

public class OpenIntroRunnable implements Runnable {

    public final PkGameContext screen;

    public OpenIntroRunnable(PkGameContext screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PkResultHandler resultHandler = screen.resultHandler;
        PkQuitDialog dialog = new PkQuitDialog();
        dialog.build(resultHandler.screen.dialogRoot);
        dialog.hideCallback = new ShowResultRunnable(resultHandler);
    }
}
