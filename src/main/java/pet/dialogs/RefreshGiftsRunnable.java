/*
 * Deferred call to ReceiveGiftDialog.refreshGifts, run one second after gifts are claimed.
 */
package pet.dialogs;

public class RefreshGiftsRunnable implements Runnable {
    public final ReceiveGiftDialog dialog;

    public RefreshGiftsRunnable(ReceiveGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.refreshGifts();
    }
}
