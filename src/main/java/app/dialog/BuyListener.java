/*
 * Click handler for a shop line's buy button. It plays the click sound, greys out and disables the
 * button, shows the dialog's layout.third image and blocks touches on the dialog. It then starts
 * the purchase with a BillingCallback, which restores the button when the result arrives.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.resource.SoundManager;
import billing.BillingService;

public class BuyListener extends ClickListener {
    public final BuyCoinDialog.ShopLine owner;

    public BuyListener(BuyCoinDialog.ShopLine owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound("common/sound.button.click");
        BillingCallback cb = new BillingCallback(this.owner);
        this.owner.buyButton.icon.setColor(Color.LIGHT_GRAY);
        this.owner.buyButton.setTouchable(Touchable.disabled);
        ((Image) this.owner.dialog.layout.third).setVisible(true);
        this.owner.dialog.setCanTouch(false);

        // With no billing service, no purchase starts and no callback fires, so the button stays
        // disabled.
        if (LorroLix.billingService != null) {
            ((BillingService) LorroLix.billingService).purchase(this.owner.productId, cb);
        }
    }
}
