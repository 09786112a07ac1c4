/*
 * As each coin of a coin effect is collected, plays the coin sound and adds the value at that
 * index of coinValues to the lottery dialog's player data.
 */
package app.dialog;

import app.resource.SoundManager;
import app.ui2.CoinEffect;

import java.util.List;

public class CoinItemListener implements CoinEffect.CoinListener {
    public final LotteryDialog owner;
    public final List coinValues;

    public CoinItemListener(LotteryDialog owner, List coinValues) {
        this.owner = owner;
        this.coinValues = coinValues;
    }

    @Override
    public void onCoinCollected(int index) {
        SoundManager.playSound("common/sound.coin");
        owner.playerData.addCoins((Integer) this.coinValues.get(index));
    }
}
