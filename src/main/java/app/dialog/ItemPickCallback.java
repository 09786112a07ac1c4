/*
 * Coin listener that plays a coin sound for each collected coin and, when the dialog has a coin
 * item, adds the value at the matching index of the given list to that item.
 */
package app.dialog;

import java.util.List;

import app.reward.BaseRewardItem;
import app.resource.SoundManager;
import app.ui2.CoinEffect;

public class ItemPickCallback implements CoinEffect.CoinListener {

    public ItemPickCallback(BuyCoinDialog coinRewardScreen, List list) {

        this.rewardScreen = coinRewardScreen;

        this.rewardValues = list;

    }

    @Override
    public void onCoinCollected(int coinIndex) {

        SoundManager.playSound("common/sound.coin");

        BaseRewardItem selectedItem = rewardScreen.coinItem;

        if (selectedItem != null) {

            // coinIndex indexes the list directly, so the list needs an Integer at every index the
            // effect reports; for example, index 2 with values [5, 10, 20] adds 20.
            int value = (Integer) rewardValues.get(coinIndex);

            selectedItem.addValue(value);

        }

    }

    public final BuyCoinDialog rewardScreen;

    public final List rewardValues;

}
