/*
 * Forwards run to the wrapped Runnable and does nothing when that callback is null; PkReadyStarter
 * passes one that starts the battle.
 */
package pk.ui;

/**
 * Invoked when the ready animation finished.
 *
 */
public class CallbackRunnable implements Runnable {

    public final Runnable callback;

    public CallbackRunnable(PkBoard screen, Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.run();
        }

    }
}
