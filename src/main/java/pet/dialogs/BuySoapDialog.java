/*
 * Sells one soap type in three bundles of 1, 5 and 10 units, each a BuyLine row stacked in a table
 * inside the content panel. The 1-unit row becomes an AdBuyLine, paid for by watching an ad, when
 * an ad is ready and today's ad count for this soap's code is below one. Coin rows check the
 * balance and fly a coin from the dialog's coin display to the row's button icon. The purchase is
 * applied as that coin's first action, and the dialog closes a second later. Without enough coins
 * a row opens a coin shop instead. The daily count read in initProperties is the one
 * AdWatchCallback increments, so the ad row is offered at most once per day per soap code.
 */
package pet.dialogs;

import level.data.ActorFactory;

import cn.lorrolix.petsystem.enums.SoapType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.core.BuyLineViews;
import app.dailycheckin.PlayerData;
import app.dailycheckin.UserSync;
import app.dialog.BaseDialog2;
import app.dialog.BuyCoinDialog;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.ContentPanelBinder;
import app.ui.actor.ActionButton;
import app.ui.actor.BuyButton;
import app.ui.actor.UiActorGroup;
import buildroom.ui.ToastHelper;
import account.AccountManager;
import pet.PetManager;

/**
 * 购买食物及香皂对话框
 */
public class BuySoapDialog extends BaseDialog2 {
    /**
     * Set in the constructor; supplies the icon, the three bundle prices and the code used in the
     * daily ad counter key.
     */
    public SoapType soapType;
    
    /**
     * Price given to the ad row; its callback passes this value (0) to consumeCoins.
     */
    public static final int NO_VALUE=0;

    /**
     * Ad purchases already made today for this soap code; read in initProperties and not refreshed
     * while the dialog is open.
     */
    public int adWatchCount;

    public ContentPanelBinder panel = new ContentPanelBinder(1);
    
    public BuySoapDialog(SoapType soapType) {
        super(true);
        this.soapType = soapType;
    }
    
    @Override
    public void bindUI() {
        UiLoader.load(this, "ui/dialog/buy_food_or_soap_dialog.xml");
        panel.bindActors(this);
    }
    
    @Override
    public void initProperties() {
        // The key must match the one AdWatchCallback writes with addDailyCount, or the one-per-day
        // ad limit is never reached.
        adWatchCount = PlayerData.getInstance().getDailyCount("watchAdFoodOrSoap_"+soapType.code);
    }
    
    @Override
    public void initUI() {
        Table box = new Table();
        panel.contentGroup.addActor(box);
        UiUtils.setupLayout(box);

        BuyLine buyLine1 = null;
        // Both conditions are needed. With no ad loaded, or once today's ad purchase is used
        // (count 1 or more), the first row is a normal 1-unit coin purchase at soapType.price.
        if(AccountManager.isAdReady() && adWatchCount < 1) {
            buyLine1 = new AdBuyLine(soapType);
        }else {
            buyLine1 = new BuyLine(soapType, 1, soapType.price);
        }
        BuyLine buyLine2 = new BuyLine(soapType, 5, soapType.price5);
        BuyLine buyLine3 = new BuyLine(soapType, 10, soapType.price10);

        box.row();
        box.add(buyLine1);
        box.row();
        box.add(buyLine2);
        box.row();
        box.add(buyLine3);

        setBusy(false);

        // Buttons are bound after the rows exist; bindCloseButton is called again when a coin shop
        // opened from a row is closed.
        bindButtons();
        bindCloseButton();
    }
    
    /**
     * Single-unit row paid for by an ad: shows adButton in place of the coin button, and routes
     * both clicks and tryBuy to AccountManager.showAd.
     */
    public class AdBuyLine extends BuyLine{
        public AdBuyLine(SoapType soapType) {
            super(soapType, 1, NO_VALUE);
        }
        
        @Override
        public void initUI() {
            // super.initUI binds the views and sets the button text first; the override then swaps
            // which button is visible. It runs from the BuyLine constructor, before this
            // subclass's constructor body finishes.
            super.initUI();
            ((ActionButton)view.adButton).setVisible(true);
            ((ActionButton)view.button).setVisible(false);
        }
        
        @Override
        public void bindBuyListener() {
            ((ActionButton)view.adButton).addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundManager.playSound("common/sound.button.click");
                    AdWatchCallback callback = new AdWatchCallback(AdBuyLine.this);
                    // With no ad ready, a click only plays the sound.
                    if(AccountManager.isAdReady()) {
                        AccountManager.showAd(callback);
                    }
                }
            });
        }
        
        @Override
        public void tryBuy(){
            AdWatchCallback callback = new AdWatchCallback(AdBuyLine.this);
            if(AccountManager.isAdReady()) {
                AccountManager.showAd(callback);
            }
        }
        
        /**
         * On success it adds line.amount units and raises the daily ad count that initProperties
         * reads. It then refreshes coins, syncs stats and hides the dialog after 0.2 seconds. On
         * failure it shows a toast of the localized cbd.msg and the dialog stays open.
         */
        public class AdWatchCallback implements LorroLixCallback{
            public final AdBuyLine line;

            public AdWatchCallback(AdBuyLine line){
                this.line=line;
            }
            
            @Override
            public void callback(CallbackData cbd) {
                if(cbd.result){
                    //0.如果购买成功，则消耗金币
                    PlayerData.getInstance().consumeCoins(line.price);
                    //1.增加食物或香皂数量
                    PetManager.getInstance().addFoodOrSoap(line.soapType, line.amount);
                    //2.记录每日观看广告食物或香皂次数
                    PlayerData.getInstance().addDailyCount("watchAdFoodOrSoap_"+line.soapType.code, 1);

                    //3.刷新金币显示
                    BuySoapDialog.this.refreshCoinDisplay();

                    //同步购买后的用户状态
                    UserSync.syncUserStats();

                    //0.2秒后关闭页面
                    BuySoapDialog.this.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            BuySoapDialog.this.hide(BuySoapDialog.this.closeCallback);
                        }
                    })));
                }else{
                    // The toast goes to the row's stage, so the row must still be on a stage when
                    // the ad result arrives.
                    ToastHelper.createToast(LorroLix.localization.getString(cbd.msg)).show(line.getStage());
                }
            }
        }
    }

    /**
     * One purchase row: icon, "x amount" label and a coin button showing the price. The
     * constructor binds the "buyFoodOrSoapLine" layout and then calls initUI, so overrides of
     * initUI or bindBuyListener run before a subclass constructor finishes.
     */
    public class BuyLine extends UiActorGroup {
        public SoapType soapType;
        public int amount;
        public int price;
        public BuyLineViews view = new BuyLineViews(1);

        public BuyLine(SoapType soapType, int amount, int price) {
            this.soapType = soapType;
            this.amount = amount;
            this.price = price;
            UiLoader.bind(this, "buyFoodOrSoapLine");
            initUI();
        }


        public void initUI() {
            view.bindActors(this);

            ((Image)view.icon).setDrawable(UiUtils.getDrawable(soapType.imageName));
            ((Label)view.label).setText("x " + amount);
            BuyButton button = (ActionButton)view.button;
            button.label.setText(price + "");

            // Kept as an overridable call so AdBuyLine can attach its listener to adButton instead
            // of the coin button.
            this.bindBuyListener();
        }

        public void bindBuyListener() {
            ((ActionButton)view.button).addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundManager.playSound("common/sound.button.click");
                    tryBuy();
                }
            });
        }

        /**
         * With enough coins the purchase is applied by the flying coin's first action, not here,
         * and the dialog hides one second later. Otherwise a coin shop opens centred over this
         * dialog, and closing it rebinds this dialog's close button.
         */
        public void tryBuy() {
            // Local copies give the anonymous Runnable effectively final values; the local price
            // shadows the field.
            SoapType soap = this.soapType;
            int price = this.price;

            //购买食物或香皂
            if(PlayerData.getInstance().getCoins() >= price) {
                // Blocks further taps while the animation runs; it is not reset here because the
                // dialog is hidden afterwards.
                BuySoapDialog.this.setCanTouch(false);

                Actor targetActor = ((ActionButton)view.button).icon;

                RunnableAction a1 = Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        //0.如果购买成功，则消耗金币
                        PlayerData.getInstance().consumeCoins(price);

                        //1.增加食物或香皂数量
                        PetManager.getInstance().addFoodOrSoap(soap, amount);

                        //2.刷新金币显示
                        BuySoapDialog.this.refreshCoinDisplay();

                        //同步购买后的用户状态
                        UserSync.syncUserStats();

                        ((ActionButton)view.button).setTouchable(Touchable.enabled);
                    }
                });

                SoundManager.playSound("common/sound.buy.success");
                //购买食物或香皂成功，增加动画
                Actor coin = ActorFactory.createActor("coin");
                Vector2 cloud = BuySoapDialog.this.coinItem.iconStageCenter();
                coin.setPosition(cloud.x, cloud.y, Align.center);
                UiUtils.prepareCoin(coin);
                getStage().addActor(coin);

                Vector2 targetPos = targetActor.localToStageCoordinates(new Vector2(targetActor.getWidth()/2, targetActor.getHeight()/2));
                // a1 runs on the coin's first act, so coins are spent and items added at once; the
                // 0.6 s move to the button icon and the removal are only visual.
                coin.addAction(Actions.sequence(
                        a1,
                        Actions.moveToAligned(targetPos.x, targetPos.y, Align.center, 0.6f, Interpolation.exp5),
                        Actions.removeActor()
                ));

                // One second outlasts the 0.6 s coin flight, so the coin lands before the dialog
                // hides.
                addAction(Actions.delay(1f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        BuySoapDialog.this.hide(BuySoapDialog.this.closeCallback);
                    }
                })));

            }else {
                SoundManager.playSound("common/sound.button.click");

                // Other popups are closed first so the coin shop is the only one shown.
                BuySoapDialog.this.closeOpenPopups();
                BuyCoinDialog buyCoinDialog = (BuyCoinDialog)new BuyCoinDialog(false).build(BuySoapDialog.this);
                buyCoinDialog.setCloseCallback(new Runnable() {
                    @Override
                    public void run() {
                        BuySoapDialog.this.bindCloseButton();//重新绑定关闭按钮
                    }
                });
                // Centred in this dialog's space: a 600-wide dialog and a 400-wide shop give x =
                // 300 − 200 = 100.
                buyCoinDialog.setPosition(
                        BuySoapDialog.this.getWidth()/2-buyCoinDialog.getWidth()/2,
                        BuySoapDialog.this.getHeight()/2-buyCoinDialog.getHeight()/2);
                UiUtils.setupLayout(buyCoinDialog);
            }
        }
    }
}
