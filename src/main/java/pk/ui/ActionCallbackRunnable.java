/*
 * Forwards run to a wrapped Runnable, used as an animation's finish callback; a null callback
 * makes run do nothing.
 */
package pk.ui;

/**
 * Invoked when the win animation finished.
 *
 */
public class ActionCallbackRunnable implements Runnable {

    public final Runnable callback;

    public ActionCallbackRunnable(PkBoard screen, Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.run();
        }

    }
}
