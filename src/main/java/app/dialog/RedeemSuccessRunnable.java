/*
 * Adds the code's amount to the player's coins, then runs RedeemRunnable with the same amount to
 * show the message.
 */
package app.dialog;

import cn.lorrolix.restful.entity.RedeemCode;

import app.dailycheckin.PlayerData;

/** Grants a redeemed code's coins and shows the success message (RedeemRunnable). */
public class RedeemSuccessRunnable implements Runnable {
    public final NameInputDialog dialog;
    public final RedeemCode code;

    public RedeemSuccessRunnable(NameInputDialog dialog, RedeemCode code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void run() {
        PlayerData.getInstance().addCoins(code.getAmount());
        // Called directly rather than posted, so the message is shown in the same pass, after the
        // coins are added.
        new RedeemRunnable(dialog, code.getAmount()).run();
    }
}
