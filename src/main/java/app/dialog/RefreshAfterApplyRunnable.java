package app.dialog;

import app.dailycheckin.PlayerData;

/**
 * Spends coins, then refreshes the dialog to show the new balance. price goes to consumeCoins
 * unchanged.
 */
public class RefreshAfterApplyRunnable implements Runnable {

    public final HideableDialog dialog;
    public final int price;


    public RefreshAfterApplyRunnable(HideableDialog dialog, int price) {
        this.dialog = dialog;
        this.price = price;
    }

    @Override
    public void run() {
        // 消费
        PlayerData.getInstance().consumeCoins(price);

        dialog.updateView();
    }
}
