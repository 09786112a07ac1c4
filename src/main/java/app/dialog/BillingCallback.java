/*
 * Receives a purchase result for one shop line and moves handling onto the render thread with
 * postRunnable. There it undoes the greyed, disabled state that BuyListener put on the buy button,
 * then reports either success, with the result data, or failure back to the line.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLixCallback;

public class BillingCallback implements LorroLixCallback {
    public final BuyCoinDialog.ShopLine owner;

    public BillingCallback(BuyCoinDialog.ShopLine owner) {
        this.owner = owner;
    }

    @Override
    public void callback(final LorroLixCallback.CallbackData callbackData) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                owner.buyButton.icon.setColor(Color.WHITE);
                owner.buyButton.setTouchable(Touchable.enabled);

                if (callbackData.result) {
                    owner.onBuySucceed(callbackData);
                } else {
                    owner.onBuyFailed();
                }
            }
        });
    }
}
