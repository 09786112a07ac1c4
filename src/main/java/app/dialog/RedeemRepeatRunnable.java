/*
 * Reports a repeated redeem code. It makes the roleActor button visible again on the name input
 * dialog and shows a localized toast.
 */
package app.dialog;

import com.lorrolix.common.LorroLix;

import app.ui.actor.BuyButton;
import buildroom.ui.ToastHelper;

public class RedeemRepeatRunnable implements Runnable {

    public final NameInputDialog dialog;

    public RedeemRepeatRunnable(NameInputDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        ((BuyButton)this.dialog.views.roleActor).setVisible(true);
        ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_redeem_code_repeat")).showOn(dialog.getStage());
    }
}
