/*
 * Adds a fixed amount to the player's saving coins, clamps the sum at the saving-coin cap, stores
 * it, and then writes the stored value into the popup's label.
 */
package app.dialog;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.dailycheckin.PlayerData;

public class AddCoinsRunnable implements Runnable {

    public final SavingCoinsPopup dialog;
    public final Integer amount;
    public AddCoinsRunnable(SavingCoinsPopup dialog, Integer amount) {
        this.dialog = dialog;
        this.amount = amount;
    }

    public void run() {
        int total = PlayerData.getInstance().getSavingCoins() + this.amount;
        int capped = total;
        // For example, 90 coins held plus 20 added, against a cap of 100, stores 100 rather than
        // 110.
        if (total >= BuyCoinType.savingCoin.count) {
            capped = BuyCoinType.savingCoin.count;
        }

        PlayerData.getInstance().setSavingCoins(capped);
        ((Label)this.dialog.view.day5Group).setText(PlayerData.getInstance().getSavingCoins());
    }
}
