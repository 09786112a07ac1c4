/*
 * Runs when a redeem attempt fails: it makes the dialog's redeem button visible again and shows a
 * toast with the localized invalid-code message on the dialog's stage.
 */
package app.dialog;

import com.lorrolix.common.LorroLix;

import app.ui.actor.BuyButton;
import buildroom.ui.ToastHelper;

/** Brings the redeem button back and reports that no such code exists. */
public class InvalidCodeRunnable implements Runnable {
    public final NameInputDialog dialog;

    public InvalidCodeRunnable(NameInputDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        ((BuyButton) dialog.views.roleActor).setVisible(true);
        ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_redeem_code_invalid")).showOn(dialog.getStage());
    }
}
