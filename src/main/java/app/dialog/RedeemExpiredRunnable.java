/*
 * Reports an expired redeem code on the name input dialog. It makes the roleActor button visible
 * again so the player can retry, then shows a localized toast.
 */
package app.dialog;

import com.lorrolix.common.LorroLix;

import app.ui.actor.BuyButton;
import buildroom.ui.ToastHelper;

public class RedeemExpiredRunnable implements Runnable {

    public final NameInputDialog dialog;

    public RedeemExpiredRunnable(NameInputDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        ((BuyButton)this.dialog.views.roleActor).setVisible(true);
        ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_redeem_code_expired")).showOn(dialog.getStage());
    }
}
