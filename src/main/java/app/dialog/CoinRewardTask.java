package app.dialog;

import app.dailycheckin.PlayerData;
import app.dailycheckin.UserSync;
import app.resource.SoundManager;
import app.ui.actor.ProgressBar;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Pays out saving coins: plays the coin sound and a burst, deducts the amount from the saved
 * coins, and for coinIndex 9 also resets the dialog afterwards.
 */
public class CoinRewardTask implements Runnable {
    public final BuySavingCoinsDialog scene;
    public final int amount;
    public final int coinIndex;

    public CoinRewardTask(BuySavingCoinsDialog scene, int amount, int coinIndex) {
        this.scene = scene;
        this.amount = amount;
        this.coinIndex = coinIndex;
    }

    @Override
    public void run() {
        SoundManager.playSound("common/sound.coin");
        scene.coinItem.addValue(amount);
        // Deduct the amount, never going below zero, and refresh the display
        synchronized (scene) {
            PlayerData playerData = PlayerData.getInstance();
            // Example: 30 saved minus 50 gives -20, which is stored as 0.
            int remaining = playerData.getSavingCoins() - amount;
            playerData.setSavingCoins(remaining < 0 ? 0 : remaining);
            // Reads the value back after storing it, so the bar and the label show the stored
            // amount rather than the raw difference.
            int savingCoins = PlayerData.getInstance().getSavingCoins();
            ((ProgressBar) scene.widgets.progressBar).setValue(savingCoins);
            scene.widgets.coinLabel.setText(savingCoins);
        }
        // Only coinIndex 9 resets the dialog and re-enables touch, half a second after the burst
        // starts.
        if (coinIndex == 9) {
            scene.addAction(Actions.sequence(
                    Actions.delay(0.5f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            scene.pendingAmount = 0;
                            scene.reset();
                            scene.updateCoinCount();
                            UserSync.syncUserStats();
                            scene.widgets.loadingImage.setVisible(false);
                            scene.purchasing = false;
                            scene.setCanTouch(true);
                        }
                    })
            ));
        }
    }
}
