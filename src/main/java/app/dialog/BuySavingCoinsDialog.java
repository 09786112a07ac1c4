/*
 * Shows a purchase dialog for the saving-coin pack, with price labels, a progress bar of saved
 * coins and a buy button. The constructor resolves the price strings. initUI fills the loaded
 * layout from them. On every frame, act switches between the full and not-full widget groups based
 * on the coinCount field. Clicking buy locks input and starts a billing purchase, and its callback
 * is posted back to the render thread. On success, ten coin images fly to the dialog's coin
 * counter; on failure, a warning shows and input is restored.
 */
package app.dialog;

import app.ui.actor.ProgressBar;
import app.ui.actor.SpineActor;
import billing.BillingService;
import app.ui.CoinShopView;
import cn.lorrolix.entities.BuyCoinType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;
import app.dailycheckin.PieceHelper;
import app.dailycheckin.PlayerData;
import buildroom.ui.ToastHelper;
import account.AccountManager;
import billing.BillingFacade;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;

public class BuySavingCoinsDialog extends BaseDialog2 {
    public CoinShopView widgets = new CoinShopView(0);
    public String priceText;
    public String origPriceText;
    public boolean purchasing = false;
    /**
     * Read once at construction, so act compares this snapshot against the pack size rather than a
     * live balance.
     */
    public int coinCount = PlayerData.getInstance().getSavingCoins();

    public BuySavingCoinsDialog() {
        super(true);

        // Starts from the static price with a dollar sign. The billing service's string replaces
        // it only when the service exists and returns a non-null price for the product id.
        priceText = "$" + BuyCoinType.savingCoin.price;
        BillingFacade billingFacade = LorroLix.billingService;
        if (billingFacade != null && ((BillingService) LorroLix.billingService).getPrice(BuyCoinType.savingCoin.produceId) != null) {
            priceText = ((BillingService) LorroLix.billingService).getPrice(BuyCoinType.savingCoin.produceId);
        }

        // The original price starts from savingCoin.origPrice, but when billing is available it is
        // replaced by the price reported for the coins2 product id.
        origPriceText = "$" + BuyCoinType.savingCoin.origPrice;
        if ((billingFacade = LorroLix.billingService) != null && ((BillingService) LorroLix.billingService).getPrice(BuyCoinType.coins2.produceId) != null) {
            origPriceText = ((BillingService) LorroLix.billingService).getPrice(BuyCoinType.coins2.produceId);
        }

    }

    public void act(float delta) {
        super.act(delta);
        // At or above the pack size, the button group and the remaining-time text are shown. Below
        // it, the coin count and the reminder group are shown instead.
        if (this.coinCount >= BuyCoinType.savingCoin.count) {
            ((Label) this.widgets.fullLabel).setVisible(true);
            this.widgets.coinLabel.setVisible(false);
            this.widgets.btnGroup.setVisible(true);
            this.widgets.remindGroup.setVisible(false);
            // Set every frame so the countdown keeps moving while the dialog stays open.
            this.widgets.timeLabel.setText(PieceHelper.getInstance().getPreferentialTimeLeft());
        } else {
            ((Label) this.widgets.fullLabel).setVisible(false);
            this.widgets.coinLabel.setVisible(true);
            this.widgets.btnGroup.setVisible(false);
            this.widgets.remindGroup.setVisible(true);
        }

    }

    public void bindListeners() {
        this.widgets.buyButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Ignores further taps while a purchase is in flight.
                if (purchasing) return;
                SoundManager.playSound("common/sound.button.click");
                LorroLixCallback callback = new LorroLixCallback() {
                    public void callback(LorroLixCallback.CallbackData data) {
                        // The billing callback may arrive off the render thread, so every scene
                        // change is posted to run on the libGDX thread.
                        Gdx.app.postRunnable(new Runnable() {
                            public void run() {
                                BuySavingCoinsDialog.this.widgets.buyButton.icon.setColor(Color.WHITE);
                                BuySavingCoinsDialog.this.widgets.buyButton.setTouchable(Touchable.enabled);
                                BuySavingCoinsDialog dialog = BuySavingCoinsDialog.this;
                                int count = BuyCoinType.savingCoin.count;
                                Actor coinImage = dialog.widgets.coinImage;
                                if (data.result) {
                                    // ten coins fly from the coin image to the coin counter
                                    int perCoin = count / 10;
                                    for (int i = 0; i < 10; i++) {
                                        Actor coin = UiUtils.createImage("coin");
                                        // The start point is the centre of coinImage, converted
                                        // into this dialog's coordinates. The coin itself is added
                                        // to the stage.
                                        Vector2 startPos = coinImage.localToAscendantCoordinates(dialog,
                                                new Vector2(coinImage.getWidth() / 2.0F, coinImage.getHeight() / 2.0F));
                                        coin.setPosition(startPos.x, startPos.y, Align.center);
                                        dialog.getStage().addActor(coin);
                                        Vector2 target = dialog.coinItem.iconStageCenter();
                                        // Subtracting half the coin size makes the coin's centre,
                                        // not its corner, land on the counter icon.
                                        float targetX = target.x - coin.getWidth() / 2.0F;
                                        float targetY = target.y - coin.getHeight() / 2.0F;
                                        TemporalAction flyAction = AccountManager.createFlyAction(targetX, targetY, 0.15F, false, 0.3F, Interpolation.exp5);
                                        flyAction.setInterpolation(Interpolation.exp5);
                                        // Coin i waits i × 0.1 s, so the tenth coin leaves at 0.9
                                        // s. After the 0.15 s scale and fly, each coin runs its
                                        // reward task and removes itself.
                                        coin.addAction(Actions.sequence(Actions.delay(i * 0.1F),
                                                Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.15F), flyAction),
                                                Actions.run(new CoinRewardTask(dialog, perCoin, i)), Actions.removeActor()));
                                    }
                                    ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_buy_succeed")).show(dialog.getStage());
                                } else {
                                    // The failure path hides the loading image, clears purchasing
                                    // and re-enables dialog touch so the player can try again.
                                    ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_buy_failed")).showWarning(dialog.getStage());
                                    dialog.widgets.loadingImage.setVisible(false);
                                    dialog.purchasing = false;
                                    dialog.setCanTouch(true);
                                }
                            }
                        });
                    }
                };

                // Input is locked before the request is sent, so a second tap cannot start a
                // parallel purchase. The callback above re-enables the button.
                widgets.buyButton.icon.setColor(Color.LIGHT_GRAY);
                widgets.buyButton.setTouchable(Touchable.disabled);
                BuySavingCoinsDialog.this.widgets.loadingImage.setVisible(true);
                BuySavingCoinsDialog.this.purchasing = true;
                BuySavingCoinsDialog.this.setCanTouch(false);
                BillingFacade billingService = LorroLix.billingService;
                // With no billing service, no request is sent and the callback never runs.
                if (billingService != null) {
                    ((BillingService) LorroLix.billingService).purchase(BuyCoinType.savingCoin.produceId, callback);
                }

            }
        });
    }

    public void bindUI() {
        UiLoader.load(this, "ui/dialog/buy_saving_coins_dialog.xml");
    }

    public void initUI() {
        // Views must be bound before any of the labels below can be set.
        this.widgets.bindViews(this);
        this.widgets.buyButton.label.setText(this.priceText);
        this.widgets.origPriceLabel.setText(this.origPriceText);
        ((Label) this.widgets.infoLabel).setText(LorroLix.localization.format("vstring/label_saving_coins_info", BuyCoinType.savingCoin.count));
        this.updateCoinCount();
        this.setButtonsEnabled(false);
        this.refreshItems();
        this.resetButtons();
    }

    public void updateCoinCount() {
        int coinNum = PlayerData.getInstance().getSavingCoins();
        int max = BuyCoinType.savingCoin.count;
        // Clamps the shown count to the pack size. For example, 130 saved coins with a pack of 100
        // shows 100 of 100 and plays the full animation.
        coinNum = coinNum > max ? max : coinNum;
        ((ProgressBar) this.widgets.progressBar).maxValue = max;
        ((ProgressBar) this.widgets.progressBar).setValue(coinNum);
        this.widgets.coinLabel.setText(coinNum);
        this.widgets.maxNumLabel.setText(BuyCoinType.savingCoin.count);
        SpineActor spine = (SpineActor) this.widgets.moneyBox;
        // Because coinNum is clamped, this is true exactly when the saved coins reach the pack
        // size.
        if (coinNum >= BuyCoinType.savingCoin.count) {
            spine.setAnimation("fullIdle", true);
        } else {
            spine.setAnimation("idle", true);
        }

    }
}
