/*
 * A Runnable that reloads the given booster purchase dialog when run.
 */
package app.dialog;

public class ReloadRunnable implements Runnable {

    public final BuyBoosterDialog dialog;

    public ReloadRunnable(BuyBoosterDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        this.dialog.reload();
    }
}
