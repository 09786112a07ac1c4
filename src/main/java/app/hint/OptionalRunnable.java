/*
 * Runnable wrapper that runs the stored callback when it is not null and otherwise does nothing.
 */
package app.hint;

public class OptionalRunnable implements Runnable {
    public final Runnable callback;

    public OptionalRunnable(BossBadSmileAction bossBadSmileAction, Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.run();
        }
    }
}
