/*
 * A Runnable that reloads the given level pass dialog when run.
 */
package app.dialog;

public class RefreshRunnable implements Runnable {

    public final LevelPassDialog dialog;
    public RefreshRunnable(LevelPassDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        this.dialog.reload();
    }
}
