/*
 * Handles the price-button click on a booster row. With enough coins it locks the dialog, flies a
 * coin image from the dialog's coin item to the button icon, and completes the purchase through
 * BoosterPurchaseDone. Otherwise it opens a coin-buying dialog centred on the row, whose close
 * refreshes the coins and the top bar.
 */
package pk.ui2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import level.data.ActorFactory;

import app.dailycheckin.PlayerData;
import app.dialog.BuyCoinDialog;
import app.resource.SoundManager;
import app.resource.UiUtils;
import app.ui.actor.ActionButton;

public class BoosterClickListener extends ClickListener {

    public final BoosterBuyDialog.BoosterLine line;

    public BoosterClickListener(BoosterBuyDialog.BoosterLine line) {
        this.line = line;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound("common/sound.button.click");
        // An equal balance is enough, e.g. 100 coins buys a 100-coin booster.
        if(PlayerData.getInstance().getCoins() >= this.line.price){
            // Touch stays locked until BoosterPurchaseDone re-enables it, so a second click cannot
            // start another purchase in between.
            this.line.dialog.setCanTouch(false);
            final Actor coinTarget = ((ActionButton)line.ui.clock).icon;
            RunnableAction coinAction = Actions.run(new BoosterPurchaseDone(line));

            SoundManager.playSound("common/sound.buy.success");
            Actor coin = ActorFactory.createImage("coin");
            Vector2 position = this.line.dialog.coinItem.iconStageCenter();
            coin.setPosition(position.x, position.y, Align.center);

            UiUtils.prepareFlyActor(coin);
            line.getStage().addActor(coin);

            // The target is the icon's centre in stage coordinates, the same space as the coin,
            // which is added straight to the stage.
            Vector2 targetPos = coinTarget.localToStageCoordinates(new Vector2(coinTarget.getWidth() / 2f, coinTarget.getHeight() / 2f));

            // coinAction runs first in the sequence, so the purchase is applied as the flight
            // starts. The coin then moves for 0.6 s and removes itself from the stage.
            coin.addAction(Actions.sequence(
                    coinAction,
                    Actions.moveToAligned(targetPos.x, targetPos.y, Align.center, 0.6f, Interpolation.exp5),
                    Actions.removeActor()
            ));
        }else{
            SoundManager.playSound("common/sound.button.click");
            // The top bar stays hidden while the coin dialog is open; RefreshAfterClose shows it
            // again.
            line.dialog.hideTopBar();

            BuyCoinDialog buyCoinDialog = (BuyCoinDialog) new BuyCoinDialog(true).build(line.getStage());
            buyCoinDialog.setCloseCallback(new RefreshAfterClose(line));

            //调整位置
            buyCoinDialog.setPosition(line.getWidth()/2f - buyCoinDialog.getWidth()/2f, line.getHeight()/2f - buyCoinDialog.getHeight()/2f);
            UiUtils.popIn(buyCoinDialog);
        }

    }
}
