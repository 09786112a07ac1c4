/*
 * Runs when the pack reward dialog is closed. It refreshes the shop, syncs the user's stats,
 * re-enables touch on the shop, and shows the success toast.
 */
package app.dialog;

import app.dailycheckin.UserSync;
import buildroom.ui.ToastHelper;

import com.lorrolix.common.LorroLix;

public class BuySuccessRunnable implements Runnable {

	public final BuyCoinDialog dialog;

	public BuySuccessRunnable(BuyCoinDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.refreshShop();
		UserSync.syncUserStats();
		BuyCoinDialog.unlockTouch(dialog);
		ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_buy_succeed")).show(dialog.getStage());
	}
}
