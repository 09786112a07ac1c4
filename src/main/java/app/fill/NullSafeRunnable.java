/*
 * Wraps a callback and runs it only when it is non-null; the WinSequence argument is not stored.
 */
package app.fill;

public class NullSafeRunnable implements Runnable {
    public final Runnable callback;

    public NullSafeRunnable(WinSequence winSequence, Runnable callback) {
        this.callback = callback;
    }

    public void run() {
        if (callback != null) {
            callback.run();
        }
    }
}
