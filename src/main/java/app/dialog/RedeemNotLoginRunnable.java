/*
 * Reports a redeem attempt made without a login. It makes the roleActor button visible again on
 * the name input dialog and shows a localized toast.
 */
package app.dialog;

import com.lorrolix.common.LorroLix;

import app.ui.actor.BuyButton;
import buildroom.ui.ToastHelper;

public class RedeemNotLoginRunnable implements Runnable {

    public final NameInputDialog dialog;

    public RedeemNotLoginRunnable(NameInputDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        ((BuyButton)this.dialog.views.roleActor).setVisible(true);
        ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_redeem_not_login")).showOn(this.dialog.getStage());
    }
}
