/*
 * Shows a warning toast with the localized "vstring/msg_oper_failed" text on the dialog's stage;
 * it changes no dialog state itself.
 */
package app.dialog;

import com.lorrolix.common.LorroLix;

import buildroom.ui.ToastHelper;

/** After a failed request (NameInputDialog.reopen): tells the player to try again. */
public class ReopenRunnable implements Runnable {
    public final NameInputDialog dialog;

    public ReopenRunnable(NameInputDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_oper_failed")).showWarning(dialog.getStage());
    }
}
