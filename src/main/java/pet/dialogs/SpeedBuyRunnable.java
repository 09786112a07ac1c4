/*
 * Applies a paid pet speed-up when the flying coin starts: spends cost coins, refreshes the
 * dialog's coin display, cuts minutes from the pet's upgrade time and syncs user stats.
 */
package pet.dialogs;

import app.dailycheckin.PlayerData;
import app.dailycheckin.UserSync;

public class SpeedBuyRunnable implements Runnable {
    public final SpeedPetDialog dialog;
    public final int cost;
    public final int minutes;

    public SpeedBuyRunnable(SpeedPetDialog dialog, int cost, int minutes) {
        this.dialog = dialog;
        this.cost = cost;
        this.minutes = minutes;
    }

    @Override
    public void run() {
        PlayerData.getInstance().consumeCoins(cost);

        dialog.refreshCoinDisplay();

        SpeedPetDialog.applySpeed(dialog, minutes);

        //同步购买后的用户状态
        UserSync.syncUserStats();
    }
}
