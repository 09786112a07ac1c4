/*
 * Credits coins as each flying coin of the lucky pack effect is collected: the callback's index
 * picks the amount from the coin list, and a coin sound plays.
 */
package app.dialog;

import java.util.List;

import app.resource.SoundManager;
import app.ui2.CoinEffect;

public class CoinPickListener implements CoinEffect.CoinListener {
    public final LuckyPackDialog dialog;
    public final List<Integer> coins;

    public CoinPickListener(LuckyPackDialog dialog, List<Integer> coins) {
        this.dialog = dialog;
        this.coins = coins;
    }

    @Override
    public void onCoinCollected(int index) {
        SoundManager.playSound("common/sound.coin");
        dialog.playerData.addCoins(coins.get(index));
    }
}
