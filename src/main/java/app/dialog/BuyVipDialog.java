/*
 * Shows a subscription purchase dialog offering weekly, monthly and yearly plans. It loads its
 * layout from an XML file, fills in prices from the billing service and builds a scrollable
 * description from a remote-config template. Taps on a plan go through buy2, which hands a
 * VipPurchaseCallback to the billing service. The shared purchasing flag then blocks the close
 * button, the plan buttons and the link taps until that callback clears it. The banner ad is
 * hidden while the dialog is open and restored on hide.
 */
package app.dialog;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import app.resource.Logger;
import app.resource.SoundManager;
import app.resource.RemoteConfig;
import app.resource.NumberParser;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.GameHud;
import app.model2.PlayerProfile;
import app.dailycheckin.PlayerData;
import account.AccountManager;
import billing.BillingFacade;
import billing.BillingService;
import buildroom.ui.ToastHelper;

public class BuyVipDialog extends BaseDialog {
    /**
     * Set by buy2 and cleared only by VipPurchaseCallback; while it is true, the close, plan and
     * link taps return early. The restore tap does not check it.
     */
    public boolean purchasing = false;
    /**
     * Banner-background state captured in the constructor so hide can put it back.
     */
    public boolean savedBannerBg = false;
    public PlayerProfile userInfo;
    /**
     * Display strings for the three plans and the two crossed-out prices. initProperties fills
     * them and initUI reads them, so initProperties must run first.
     */
    public String weeklyPrice;
    public String monthlyPrice;
    public String yearlyPrice;
    public String monthlyOrigPrice;
    public String yearlyOrigPrice;
    /**
     * Created in initUI; every listener and buy2 reach actors through it, so bindListeners needs
     * initUI to have run.
     */
    public GameHud hud;
    public ScrollPane descScroll;
    public Group descContent;

    public BuyVipDialog() {
        // Records whether the banner background was shown before hiding both the banner and its
        // background while the dialog is open.
        savedBannerBg = GameHolder.get().isShowBannerBg();
        AccountManager.setBannerVisible(false);
        GameHolder.get().setShowBannerBg(false);
    }

    /**
     * Shows the loading badge and raises purchasing before starting the subscription purchase for
     * the chosen plan's product id.
     */
    public static void buy2(BuyVipDialog dialog, BuyCoinType type) {
        Logger.d("buy() - type=" + type);
        final VipPurchaseCallback callback = new VipPurchaseCallback(dialog);
        dialog.hud.badgeImage.setVisible(true);
        dialog.purchasing = true;
        BillingFacade pay = LorroLix.billingService;
        if (null != pay) {
            String productId = type.produceId;
            BillingService service = (BillingService) pay;
            Logger.d("launchSubscriptionPurchaseFlow() - productId=" + productId + ",callback=" + service.callback);
            // Set before the purchase call so the result is delivered to this dialog and not to
            // the previous callback, which the log line above prints.
            service.callback = callback;
            service.purchaseSubscription(productId);
        }
    }

    @Override
    public void bindCommonListeners() {
        bindClickListener(this.close, new Runnable() {
            @Override
            public void run() {
                // Closing is refused while a purchase is pending, so the dialog cannot be hidden
                // from here while it waits for the purchase result.
                if (purchasing) {
                    return;
                }
                SoundManager.playSound("common/sound.button.click");
                hide(closeCallback);
            }
        });
    }

    @Override
    public void bindListeners() {
        // frameImage holds the actor named "week", so this tap buys the weekly plan; leftButton
        // and rightButton are the "month" and "year" buttons.
        hud.frameImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (purchasing) {
                    return;
                }
                SoundManager.playSound("common/sound.button.click");
                buy2(BuyVipDialog.this, BuyCoinType.weekly);
            }
        });
        hud.leftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (purchasing) {
                    return;
                }
                SoundManager.playSound("common/sound.button.click");
                buy2(BuyVipDialog.this, BuyCoinType.monthly);
            }
        });
        hud.rightButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (purchasing) {
                    return;
                }
                SoundManager.playSound("common/sound.button.click");
                buy2(BuyVipDialog.this, BuyCoinType.yearly);
            }
        });
        // subtitleLabel is the "termsOfUse" actor and titleLabel is the "privacyPolicy" actor.
        // Each opens a URL from remote config, and only when NumberParser.isNotEmpty accepts the
        // value.
        hud.subtitleLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (purchasing) {
                    return;
                }
                SoundManager.playSound("common/sound.button.click");
                String url = (String) RemoteConfig.getInstance().config.get("terms_of_use_url");
                if (NumberParser.isNotEmpty(url)) {
                    Gdx.net.openURI(url);
                }
            }
        });
        hud.titleLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (purchasing) {
                    return;
                }
                SoundManager.playSound("common/sound.button.click");
                String url = (String) RemoteConfig.getInstance().config.get("privacy_policy_url");
                if (NumberParser.isNotEmpty(url)) {
                    Gdx.net.openURI(url);
                }
            }
        });
        // Restore purchases is not gated by purchasing. The whole dialog stops taking input for
        // two seconds, then shows a success toast and re-enables input. The toast follows the
        // fixed delay, not a restore result.
        hud.hintLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                BillingFacade pay = LorroLix.billingService;
                if (null != pay) {
                    ((BillingService) pay).restorePurchases(null);
                }
                setTouchable(Touchable.disabled);
                addAction(Actions.delay(2, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_oper_succeed"))
                                .show(getStage());
                        setTouchable(Touchable.enabled);
                    }
                })));
            }
        });
    }

    @Override
    public void bindUI() {
        UiLoader.load(this, "ui/dialog/buy_vip_dialog.xml");
    }

    @Override
    public void hide(Runnable finishRunnable) {
        // Restores the banner to its state from before the dialog opened, except that it stays
        // hidden once ads are removed: a saved true with ads removed gives false.
        boolean showBanner = AccountManager.isAdsRemoved() ? false : savedBannerBg;
        AccountManager.setBannerVisible(showBanner);
        GameHolder.get().setShowBannerBg(showBanner);

        super.hide(finishRunnable);
    }

    @Override
    public void initProperties() {
        userInfo = PlayerData.getInstance().loadUser();
        // Fallback strings are built from the static prices with a dollar sign. Each is replaced
        // below by the store's price string when the billing service returns one for that product.
        weeklyPrice = "$" + BuyCoinType.weekly.price;
        monthlyPrice = "$" + BuyCoinType.monthly.price;
        yearlyPrice = "$" + BuyCoinType.yearly.price;
        monthlyOrigPrice = "$" + BuyCoinType.monthly.origPrice;
        yearlyOrigPrice = "$" + BuyCoinType.yearly.origPrice;
        BillingFacade pay = LorroLix.billingService;
        if (null != pay) {
            BillingService service = (BillingService) pay;
            if (service.getPrice(BuyCoinType.weekly.produceId) != null) {
                weeklyPrice = service.getPrice(BuyCoinType.weekly.produceId);
            }
            if (service.getPrice(BuyCoinType.monthly.produceId) != null) {
                monthlyPrice = service.getPrice(BuyCoinType.monthly.produceId);
            }
            if (service.getPrice(BuyCoinType.yearly.produceId) != null) {
                yearlyPrice = service.getPrice(BuyCoinType.yearly.produceId);
            }
            // The crossed-out monthly and yearly prices come from the store prices of the coins4
            // and coins6 products.
            if (service.getPrice(BuyCoinType.coins4.produceId) != null) {
                monthlyOrigPrice = service.getPrice(BuyCoinType.coins4.produceId);
            }
            if (service.getPrice(BuyCoinType.coins6.produceId) != null) {
                yearlyOrigPrice = service.getPrice(BuyCoinType.coins6.produceId);
            }
        }
    }

    @Override
    public void initUI() {
        // Maps XML actor names onto GameHud fields whose names differ from their roles, for
        // example topGroup is "bottomGroup" and middleGroup is "buttonGroup". The listeners and
        // postProcessUI rely on this mapping.
        hud = new GameHud();
        hud.titleLabel = findActor("privacyPolicy");
        hud.subtitleLabel = findActor("termsOfUse");
        hud.leftButton = findActor("month");
        hud.rightButton = findActor("year");
        hud.valueLabel = findActor("descLabel");
        hud.priceLabel = findActor("monthOrigLabel");
        hud.countLabel = findActor("yearOrigLabel");
        hud.topGroup = findActor("bottomGroup");
        hud.middleGroup = findActor("buttonGroup");
        hud.bottomGroup = findActor("descGroup");
        Group infoGroup = findActor("infoGroup");
        Group manageSubsGroup = findActor("manageSubsGroup");
        Group monthGroup = findActor("monthGroup");
        Group restoreGroup = findActor("restoreGroup");
        hud.sideGroup = findActor("resultGroup");
        Group weekGroup = findActor("weekGroup");
        Group yearGroup = findActor("yearGroup");
        hud.iconImage = findActor("coverBg");
        hud.badgeImage = findActor("loading");
        hud.bgImage = findActor("vigTextBg");
        hud.frameImage = findActor("week");

        ImageButton closeButton = findActor("close");
        Label infoLabel = findActor("infoLabel");
        hud.footerLabel = findActor("lb_removeAd");
        Label manageSubsLabel = findActor("manageSubs");
        hud.hintLabel = findActor("restorePurchases");
        hud.extraLabel = findActor("weekInfoLabel");

        // Markup is enabled on the font data behind the footer label's style, which in libGDX
        // affects every label sharing that font.
        hud.footerLabel.getStyle().font.getData().markupEnabled = true;
        hud.priceLabel.setText(monthlyOrigPrice);
        hud.countLabel.setText(yearlyOrigPrice);
        hud.extraLabel.setText(LorroLix.localization.format("vstring/vip_free_trial", weeklyPrice));
        hud.leftButton.label.setText(monthlyPrice + "/" + LorroLix.localization.getString("vstring/vip_1_month"));
        hud.rightButton.label.setText(yearlyPrice + "/" + LorroLix.localization.getString("vstring/vip_1_year"));

        // The key must be present, since replace is called directly on the fetched value. The
        // placeholders {0} to {3} take the three plan prices and the store name. With weeklyPrice
        // "$1.99", "{0} per week" becomes "$1.99 per week".
        String desc = (String) RemoteConfig.getInstance().config.get("sub_description");
        desc = desc.replace("{0}", weeklyPrice);
        desc = desc.replace("{1}", monthlyPrice);
        desc = desc.replace("{2}", yearlyPrice);
        desc = desc.replace("{3}", (LorroLix.platform == LorroLix.Platform.ios) ? "iTunes" : "Google");
        hud.valueLabel.setText(desc);
        // The height is the label's preferred height plus 20. The wrapper group below takes this
        // size, which becomes the scroll pane's content extent.
        hud.valueLabel.setHeight(hud.valueLabel.getPrefHeight() + 20);

        descContent = new Group();
        descContent.setSize(hud.valueLabel.getWidth(), hud.valueLabel.getHeight());
        descContent.addActor(hud.valueLabel);
        hud.valueLabel.setPosition(descContent.getWidth() / 2, descContent.getHeight() / 2, Align.center);

        ScrollPane.ScrollPaneStyle vipDescScrollStyle = new ScrollPane.ScrollPaneStyle();
        vipDescScrollStyle.vScroll = UiUtils.getDrawable("common/scrollBg");
        vipDescScrollStyle.vScrollKnob = UiUtils.getDrawable("common/scrollKnob");
        descScroll = new ScrollPane(descContent, vipDescScrollStyle);
        descScroll.setFadeScrollBars(false);
        // Scrolls vertically only and keeps the scroll bars visible. Overscroll is allowed
        // vertically with a maximum distance of 30 and spring speeds from 30 to 200.
        descScroll.setScrollingDisabled(true, false);
        descScroll.setOverscroll(false, true);
        descScroll.setupOverscroll(30, 30, 200);
        // This initial size comes from descGroup; postProcessUI resets the height once the groups
        // have been placed.
        descScroll.setSize(hud.bottomGroup.getWidth(), hud.bottomGroup.getHeight());
        hud.bottomGroup.addActor(descScroll);
    }

    @Override
    public void postProcessUI() {
        UiUtils.alignToStage(close, getStage(), Align.topRight);
        UiUtils.alignToStage(hud.topGroup, getStage(), Align.bottom);
        UiUtils.alignToStage(hud.iconImage, getStage(), Align.bottom);

        // Stretches the description area from the top of topGroup up to the bottom of middleGroup.
        // With topGroup's top at 200 and middleGroup at y 900, it gets y 200 and height 700. The
        // background image and the scroll pane are then matched to it.
        hud.bottomGroup.setY(hud.topGroup.getY(Align.top));
        hud.bottomGroup.setHeight(hud.middleGroup.getY() - hud.bottomGroup.getY());

        hud.bgImage.setSize(hud.bottomGroup.getWidth(), hud.bottomGroup.getHeight());
        hud.bgImage.setPosition(hud.bottomGroup.getX(), hud.bottomGroup.getY());

        descScroll.setHeight(hud.bottomGroup.getHeight());

    }
}
