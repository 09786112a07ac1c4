package app.dialog;

public class HideDialogRunnable implements Runnable {

    public final SavingCoinsPopup dialog;
    public HideDialogRunnable(SavingCoinsPopup dialog) {
        this.dialog = dialog;
    }

    /**
     * Closes the saving dialog with its own close callback.
     */
    public void run() {
        this.dialog.hide(this.dialog.closeCallback);
    }
}
