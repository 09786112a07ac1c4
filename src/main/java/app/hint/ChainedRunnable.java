/*
 * Runnable wrapper used as the final step of an action sequence: it runs the stored callback if
 * one was given.
 */
package app.hint;

public class ChainedRunnable implements Runnable {
    public final Runnable callback;

    public ChainedRunnable(FallDownAction fallDownAction, Runnable runnable) {
        this.callback = runnable;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.run();
        }
    }
}
