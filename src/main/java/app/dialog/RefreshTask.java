/*
 * Runnable that calls refreshHearts on the given BuyHeartDialog, for use as a deferred callback.
 */
package app.dialog;

public class RefreshTask implements Runnable {
    public final BuyHeartDialog task;

    public RefreshTask(BuyHeartDialog task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.refreshHearts();
    }
}
