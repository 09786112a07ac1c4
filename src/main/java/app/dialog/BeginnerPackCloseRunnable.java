/*
 * Clears the dialog's purchasing flag before hiding it, so the flag is already false when the
 * dialog's closeCallback runs after the hide.
 */
package app.dialog;

/**
 * Closes the beginner pack offer once its rewards are taken: the purchase is over, and the
 * offer hides with its own close callback.
 */
public class BeginnerPackCloseRunnable implements Runnable {
    public final BeginnerPackDialog dialog;

    public BeginnerPackCloseRunnable(BeginnerPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.purchasing = false;
        dialog.hide(dialog.closeCallback);
    }
}
