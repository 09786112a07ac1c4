/*
 * Closes the matching dialog without a follow-up callback; used when the network-error dialog
 * closes.
 */
package pk.ui2;

public class HideDialogTask implements Runnable{

    public final PkMatchingDialog dialog;

    public HideDialogTask(PkMatchingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.hide(null);
    }
}
