/*
 * Runs the coin animation for one lottery cell. It reads the cell's dialog, amount and image, and
 * splits the amount with AccountManager.splitCoins. It then launches a coin burst with one coin
 * per split, flying from the image centre to the dialog's coin counter. The per-coin listener
 * receives the split values, and the finish task wraps the given callback.
 */
package app.dialog;

import app.ui2.CoinBurst;
import app.ui2.CoinEffect;
import account.AccountManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.List;

public class CoinFlyAnimation implements Runnable {
        public final LotteryDialog.LotteryCell source;
        public final Runnable callback;
        public CoinFlyAnimation(LotteryDialog.LotteryCell source, Runnable callback) { this.source = source; this.callback = callback; }
        public void run() {

                // coins fly animation
                LotteryDialog dialog = source.dialog;
                int coins = source.amount;
                Actor coin = source.img;
                Runnable r = callback;

                // Start and target are both in stage coordinates, because the effect is added
                // straight to the stage.
                Vector2 startPos = coin.localToStageCoordinates(new Vector2(coin.getWidth() / 2, coin.getHeight() / 2));
                Vector2 target = dialog.coinItem.iconStageCenter();

                List<Integer> splits = AccountManager.splitCoins(coins);
                CoinEffect coinEffect = new CoinBurst(splits.size());
                coinEffect.coinDelay = 0.1f;
                coinEffect.startPosition = startPos;
                coinEffect.targetPosition = target;
                coinEffect.listener = new CoinItemListener(dialog, splits);
                coinEffect.onFinish = new DelayedRunTask(dialog, r);

                Stage stage = dialog.getStage();
                // Without a stage, the effect is neither added nor started.
                if (stage != null) {
                    stage.addActor(coinEffect);
                    coinEffect.start();
                }
            }
    }
