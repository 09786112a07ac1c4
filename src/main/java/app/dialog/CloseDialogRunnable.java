/*
 * Hides a LevelPassDialog, passing the dialog's own closeCallback to hide.
 */
package app.dialog;

public class CloseDialogRunnable implements Runnable {
    public final LevelPassDialog dialog;

    public CloseDialogRunnable(LevelPassDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.hide(dialog.closeCallback);
    }
}
