/*
 * Runs a lucky-pack dialog where the player collects a coin reward and can request ad rewards to
 * raise it. The layout comes from XML in bindUI. initUI looks up its actors into the shared views
 * holder, sets the progress bar to six steps, and uses a stored show count to decide whether
 * receiving needs an ad first. Clicks on receive and double reward either pass a callback to
 * AccountManager.requestReward or launch a coin burst toward the top bar's coin item. act
 * re-applies the login state to the double reward button every frame, and watchedAd decides which
 * callback the close button hands to hide.
 */
package app.dialog;

import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.LuckyPackViews;
import app.ui.actor.BuyButton;
import app.ui.actor.ProgressBar;
import app.ui2.CoinBurst;
import app.ui2.CoinEffect;
import account.AccountManager;
import app.dailycheckin.PlayerData;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

import java.util.List;

/**
 * Lucky pack reward dialog. Coins can be received directly, and an ad can be
 * watched for a doubled reward, at most 5 times a day.
 */
public class LuckyPackDialog extends BaseDialog2 {
    public static final int DEFAULT_FLAG = 0;

    // UI references for lucky pack dialog elements
    public LuckyPackViews views = new LuckyPackViews();

    /**
     * Localized once in the constructor, then written to the button label on every frame while
     * logged in.
     */
    public String doubleRewardText;

    /**
     * Handed to hide in place of closeCallback once the coins have been received.
     */
    public Runnable rewardCallback;

    public LuckyPackDialog() {
        super(true);
        doubleRewardText = LorroLix.localization.getString("vstring/label_double_reward");
    }

    /**
     * Set only when receive launches the coin burst; from then on, closing passes rewardCallback.
     */
    public boolean watchedAd = false;

    /**
     * Compared with 5 before an ad request and shown as progress watchCount + 1, so 0 fills step 1
     * of 6 and 5 fills step 6.
     */
    public int watchCount = 0;

    /**
     * Records that act itself turned the button off for being logged out, so on login touch is
     * restored only in that case and not after a click disabled it.
     */
    private boolean disabledForLogin = false;

    /**
     * Number handed to AccountManager.rollCoins for the payout and shown as "X n"; it starts at 1.
     */
    public int multiplier = 1;

    public int[] multipliers = new int[] {1, 4, 8, 12, 20, 30};

    @Override
    public void act(float delta) {
        super.act(delta);
        // Checked every frame, so logging in or out while the dialog is open updates the button on
        // the next frame.
        if(!AccountManager.isLoggedIn()){
            // User not logged in - gray out and disable the double reward button
            views.doubleRewardButton.icon.setColor(Color.LIGHT_GRAY);
            views.doubleRewardButton.setTouchable(Touchable.disabled);
            disabledForLogin = true;
        }else{
            views.doubleRewardButton.icon.setColor(Color.WHITE);
            if (disabledForLogin) {
                views.doubleRewardButton.setTouchable(Touchable.enabled);
                disabledForLogin = false;
            }
            views.btnLabel.setText(doubleRewardText);
        }
    }


    /**
     * Close plays a click sound, then hides the dialog with rewardCallback after coins were
     * received and with closeCallback otherwise.
     */
    @Override
    public void bindCommonListeners() { // handle close button
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                if (watchedAd) {
                    hide(rewardCallback);
                } else {
                    hide(closeCallback);
                }
            }
        });
    }



    /**
     * Shows exactly one of the six backgrounds, bgN for stage N. A stage outside 1 to 6 leaves
     * every background as it was. In this class only initUI calls it, with stage 1.
     */
    public final void showProgressStage(int stage) {
        if (stage == 1) {
            views.bg1.setVisible(true);
            views.bg2.setVisible(false);
            views.bg3.setVisible(false);
            views.bg4.setVisible(false);
            views.bg5.setVisible(false);
            views.bg6.setVisible(false);
        } else if (stage == 2) {
            views.bg1.setVisible(false);
            views.bg2.setVisible(true);
            views.bg3.setVisible(false);
            views.bg4.setVisible(false);
            views.bg5.setVisible(false);
            views.bg6.setVisible(false);
        } else if (stage == 3) {
            views.bg1.setVisible(false);
            views.bg2.setVisible(false);
            views.bg3.setVisible(true);
            views.bg4.setVisible(false);
            views.bg5.setVisible(false);
            views.bg6.setVisible(false);
        } else if (stage == 4) {
            views.bg1.setVisible(false);
            views.bg2.setVisible(false);
            views.bg3.setVisible(false);
            views.bg4.setVisible(true);
            views.bg5.setVisible(false);
            views.bg6.setVisible(false);
        } else if (stage == 5) {
            views.bg1.setVisible(false);
            views.bg2.setVisible(false);
            views.bg3.setVisible(false);
            views.bg4.setVisible(false);
            views.bg5.setVisible(true);
            views.bg6.setVisible(false);
        } else if (stage == 6) {
            views.bg1.setVisible(false);
            views.bg2.setVisible(false);
            views.bg3.setVisible(false);
            views.bg4.setVisible(false);
            views.bg5.setVisible(false);
            views.bg6.setVisible(true);
        }
    }

    @Override
    public void bindListeners() {
        // Receive: request an ad reward when the ad icon shows, else fly the coins out
        views.receiveButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.close");
    
                // A visible ad icon means this receive needs an ad first. The buttons are hidden
                // and receive is disabled so it cannot be tapped again. When logged out, no reward
                // is requested and nothing changes.
                if (views.adIcon.isVisible()) {
                    if (!AccountManager.isLoggedIn()) {
                        return;
                    }
                    views.adIcon.setVisible(false);
                    views.closeButton.setVisible(false);
                    views.receiveButton.setTouchable(Touchable.disabled);
    
                    PrizeCallback callback = new PrizeCallback(LuckyPackDialog.this);
                    if(AccountManager.isLoggedIn()){
                        AccountManager.requestReward(callback);
                    }
                } else {
                    views.adIcon.setVisible(false);
                    views.closeButton.setVisible(false);
                    views.receiveButton.setTouchable(Touchable.disabled);
                    // Set before the burst starts, so any later close passes rewardCallback.
                    watchedAd = true;
                    //get coin icon position
                    int coins = multiplier;
                    // The start point is the centre of the coin image in stage coordinates; for a
                    // 64 by 48 image, the local point (32, 24) is converted.
                    Vector2 coinPosition = views.coinImage.localToStageCoordinates(new Vector2(views.coinImage.getWidth() / 2, views.coinImage.getHeight() / 2));
                    Vector2 targetPosition = coinItem.iconStageCenter();
                    // The list size sets how many coins the burst flies, and the list itself goes
                    // to CoinPickListener.
                    List<Integer> rolledCoins =  AccountManager.rollCoins(coins);
                    CoinEffect coinEffect = new CoinBurst(rolledCoins.size());
                    coinEffect.coinDelay = 0.1f;
                    coinEffect.duration = 0.3f;
                    coinEffect.startPosition = coinPosition;
                    coinEffect.targetPosition = targetPosition;
                    coinEffect.listener = new CoinPickListener(LuckyPackDialog.this, rolledCoins);
                    coinEffect.onFinish = new ReceiveRewardRunnable(LuckyPackDialog.this);
                    Stage stage = getStage();
                    // With no stage, the effect is neither added nor started, and receive stays
                    // disabled with its buttons hidden.
                    if (stage != null) {
                        stage.addActor(coinEffect);
                        coinEffect.start();
                    }
                }
            }
        });

        views.doubleRewardButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.close");
                // Both are hidden on every double-reward click, even once the limit is reached.
                views.adIcon.setVisible(false);
                views.closeButton.setVisible(false);
                
                // Ads can be requested only while watchCount and today's lucky-pack ads are below 5;
                // after that a click just disables the button.
                if(watchCount < 5 && PlayerData.getInstance().getDailyCount("watchAdLuckyPack_") < 5){
                    views.doubleRewardButton.setTouchable(Touchable.disabled);
                    LuckyPackCallback updateState = new LuckyPackCallback(LuckyPackDialog.this);
                    if(AccountManager.isLoggedIn()){
                        AccountManager.requestReward(updateState);
                    }
                }else{
                    views.doubleRewardButton.setTouchable(Touchable.disabled);
                }
            }
        });
    }

    /**
     * Puts up the top bar (its coin item is where the received coins fly) and makes receive and the
     * double-reward button touchable (a new dialog starts with both).
     */
    public void initRewardButtons() {
        layoutTopBar();
        views.receiveButton.setTouchable(Touchable.enabled);
        views.doubleRewardButton.setTouchable(Touchable.enabled);
    }

    /** Shows the current multiplier on the coins label and on the progress bar (a step per ad). */
    public void refreshMultipliers() {
        views.coinsLabel.setText("X " + multiplier);
        // Progress runs one step ahead of the watch count, matching the 1 to 6 range set in
        // initUI.
        views.progressBar.setValue(watchCount + 1);
    }

    @Override
    public void bindUI() {
        UiLoader.load(this, "ui/dialog/lucky_pack_dialog.xml");
    }

    @Override
    public void initUI() {
        // Each cast assumes the XML gives the named actor that type; a different type throws
        // ClassCastException here.
        views.coinsLabel = (Label) findActor("coinsLabel");
        views.infoLabel = (Label) findActor("infoLabel");
        views.coinGroup = (Group) findActor("coinGroup");
        views.doubleRewardGroup = (Group) findActor("doubleRewardGroup");
        views.infoGroup = (Group) findActor("infoGroup");
        Group progressGroup = (Group) findActor("progressGroup");
        views.adIcon = (Image) findActor("adIcon");
        views.bg1 = (Image) findActor("bg1");
        views.bg2 = (Image) findActor("bg2");
        views.bg3 = (Image) findActor("bg3");
        views.bg4 = (Image) findActor("bg4");
        views.bg5 = (Image) findActor("bg5");
        views.bg6 = (Image) findActor("bg6");
        views.coinImage = (Image) findActor("coin");
        views.closeButton = (ImageButton) findActor("close");
        views.receiveButton = (BuyButton) findActor("receive");
        views.btnLabel = (Label) findActor("btnLabel");
        views.littleLabel = (Label) findActor("littleLabel");
        views.remindLabel = (Label) findActor("remindLabel");
        views.progressBar = (ProgressBar) findActor("progressBar");
        views.doubleRewardButton = (BuyButton) findActor("doubleReward");
        // These alias fields share the same actors, so a change made through either name affects
        // one widget.
        views.watchButton = views.watchArea = views.doubleRewardButton;
        views.buttonLabel = views.loadingLabel = views.btnLabel;
        views.multiplierLabel = views.coinsLabel;
        views.multiplierGroup = views.rewardCard = views.coinGroup;
        views.badgeImage = views.adIcon;
        views.adButton = views.doubleRewardGroup;
        views.rewardLabel = views.infoLabel;
        views.claimedIcon = views.infoGroup;
        // A max of 6 matches the six backgrounds and the watchCount + 1 steps, and the bar starts
        // filled to step 1.
        BaseProgressBar progressBar = views.progressBar;
        progressBar.maxValue = 6.0f;
        progressBar.setValue(1.0f);
        views.coinsLabel.setText("X " + multiplier);
        setAdVisible(false);
        initRewardButtons();
        refreshMultipliers();
        showProgressStage(1);
        
        // When nothing is stored, the count defaults to 0, which leaves remainder 0 and hides the
        // ad icon.
        int luckyTimes = PreferencesUtil.getInt(PlayerData.getInstance().settingPrefs, "showLuckyPackTimes", 0);
        // Only the even remainders 2 to 8 of a cycle of nine show the ad icon and close button: 11
        // gives 2 and shows them, 12 gives 3 and hides them.
        if (luckyTimes % 9 == 2 || luckyTimes % 9 == 4 || luckyTimes % 9 == 6 || luckyTimes % 9 == 8) {
            views.adIcon.setVisible(true);
            views.closeButton.setVisible(true);
        } else {
            views.adIcon.setVisible(false);
            views.closeButton.setVisible(false);
        }

        // The ads watched today (LuckyPackCallback and PrizeCallback count them): 2 shows 3 left.
        int alreadyWatchTimes = PlayerData.getInstance().getDailyCount("watchAdLuckyPack_");
        views.remindLabel.setText(LorroLix.localization.getString("vstring/label_today_left", 5 - alreadyWatchTimes));
    }

}
