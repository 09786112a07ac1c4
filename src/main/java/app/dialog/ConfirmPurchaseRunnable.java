/*
 * Completes a booster purchase for one line of the booster dialog. It takes the line's price in
 * coins, adds the line's count of that booster, refreshes the dialog's counts, syncs stats and
 * then re-enables the line's buy button.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.dailycheckin.PlayerData;
import app.dailycheckin.UserSync;
import app.ui.actor.ActionButton;

public class ConfirmPurchaseRunnable implements Runnable {

    public final BuyBoosterDialog.BoosterLine entry;

    public ConfirmPurchaseRunnable(BuyBoosterDialog.BoosterLine entry) {
        this.entry = entry;
    }

    public void run() {
        PlayerData.getInstance().consumeCoins(this.entry.price);
        PlayerData.getInstance().addToInt(this.entry.booster.code, this.entry.count);
        this.entry.dialog.refreshCounts();
        UserSync.syncUserStats();
        ((ActionButton)this.entry.ui.action).setTouchable(Touchable.enabled);
    }
}
