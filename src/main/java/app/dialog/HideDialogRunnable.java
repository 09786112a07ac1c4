package app.dialog;

import cn.lorrolix.frame.BaseDialog;

public class HideDialogRunnable implements Runnable {

    /** The piggy bank popup or the reward dialog. */
    public final BaseDialog dialog;
    public HideDialogRunnable(BaseDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Closes the dialog with its own close callback.
     */
    public void run() {
        this.dialog.hide(this.dialog.closeCallback);
    }
}
