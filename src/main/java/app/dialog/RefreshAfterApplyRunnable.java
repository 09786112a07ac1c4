package app.dialog;

import app.dailycheckin.PlayerData;

/**
 * Spends coins, then refreshes the dialog to show the new balance. index goes to consumeCoins
 * unchanged.
 */
public class RefreshAfterApplyRunnable implements Runnable {

    public final HideableDialog dialog;
    public final int index;


    public RefreshAfterApplyRunnable(HideableDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void run() {
        // 消费
        PlayerData.getInstance().consumeCoins(index);

        dialog.updateView();
    }
}
