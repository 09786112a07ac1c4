/*
 * Shows a scrollable shop of coin bundles and item packs, and hides the ad banner while it is
 * open. The constructor records the banner state, and hide restores it before fading out. initUI
 * stacks the rows in a Table inside a ScrollPane and slides them in one after another.
 * postProcessUI then fits the scroll area between the header and the footer. Each row runs
 * initProperties, bindUI and initUI in that order, and reacts to purchase results through
 * onBuySucceed or onBuyFailed. Pack rows and the one-time rows override those steps, and the
 * static unlockTouch re-enables input after a purchase.
 */
package app.dialog;

import app.barrier.LabelTextSetter;
import app.dailycheckin.PieceHelper;
import app.dailycheckin.PlayerData;
import app.dailycheckin.UserSync;
import app.model.reward.BoosterReward;
import app.model.reward.Reward;
import app.model.reward.RewardFactory;
import app.model2.PlayerProfile;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.ResultDialogBinder;
import app.ui.actor.BuyButton;
import app.ui.actor.UiActorGroup;
import app.ui2.CoinBurst;
import config.GameConfig;
import buildroom.ui.ToastHelper;
import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.entities.BuyPackType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.text.NumberFormat;
import java.util.List;

import account.AccountManager;
import billing.BillingService;

public class BuyCoinDialog extends BaseDialog2 {
    /**
     * Holds one row per shop line inside scrollPane, with the row order fixed by initUI.
     */
    public Table table;

    public ScrollPane scrollPane;

    /**
     * Null actors until bindUI calls bindActors. timestamp is the scroll area's container, payload
     * is aligned to the stage top, text to the stage bottom, and source is the image that
     * unlockTouch hides.
     */
    public ResultDialogBinder layout = new ResultDialogBinder(2);

    /**
     * Captured in the constructor before the banner is turned off, and written back in hide.
     */
    public boolean bannerWasShown = false;

    /**
     * Loaded in initUI and read only to decide whether the beginner pack row is offered.
     */
    public SocializeUser user;

    public BuyCoinDialog() {
        super(true);

        // Read before setShowBannerBg(false) below, otherwise it would always record false and
        // hide could never bring the banner back.
        bannerWasShown = GameHolder.get().isShowBannerBg();
        AccountManager.setBannerVisible(false);
        GameHolder.get().setShowBannerBg(false);
    }

    /**
     * Static so that BuySuccessRunnable and every row type can call it with the dialog. It hides
     * the image in layout.source and turns touch back on.
     */
    public static void unlockTouch(BuyCoinDialog dialog) {
        ((Image) dialog.layout.source).setVisible(false);
        dialog.setCanTouch(true);
    }

    @Override
    public void bindUI() {
        // The XML must be loaded before bindActors runs, and layout must be bound before initUI or
        // postProcessUI dereference its actors.
        UiLoader.loadDialog(this, "ui/dialog/buy_coin_dialog.xml");
        layout.bindActors(this);
    }

    @Override
    public void hide(final Runnable callback) {
        //reset banner
        AccountManager.setBannerVisible(bannerWasShown);
        GameHolder.get().setShowBannerBg(bannerWasShown);

        // Fades out over 0.2s, runs the callback (null is allowed and skipped), and only then
        // removes the dialog, so the callback still sees it attached to the stage.
        addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.run();
            }
        }), Actions.removeActor()));
    }

    @Override
    public void initUI() {
        user = PlayerData.getInstance().loadUser().user;

        table = new Table();

        scrollPane = new ScrollPane(table);
        // true disables horizontal scrolling and false keeps vertical scrolling, so rows only
        // scroll up and down.
        scrollPane.setScrollingDisabled(true, false);
        // A first size taken from the container. postProcessUI resizes it once the dialog is on a
        // stage and the container has been stretched.
        scrollPane.setSize(((Group) layout.timestamp).getWidth(), ((Group) layout.timestamp).getHeight());
        scrollPane.setPosition(0, 0);
        ((Group) layout.timestamp).addActor(scrollPane);

        setupBackground(false);
        setupPurchaseLines();
        setupHeader();

        // init() runs initProperties, bindUI and initUI in order and returns the row, so a coin
        // row can be built in one expression.
        ShopLine line1 = new ShopLine(BuyCoinType.coins1, null).init();
        ShopLine line2 = new ShopLine(BuyCoinType.coins2, null).init();
        ShopLine line3 = new ShopLine(BuyCoinType.coins3, null).init();
        ShopLine line4 = new ShopLine(BuyCoinType.coins4, null).init();
        ShopLine line5 = new ShopLine(BuyCoinType.coins5, null).init();
        ShopLine line6 = new ShopLine(BuyCoinType.coins6, null).init();
        // init() is declared to return ShopLine, so its result can't be assigned to a PackLine
        // variable without a cast. That is why pack rows are created first and init is called on
        // its own line.
        PackLine packLine1 = new PackLine(null, BuyPackType.pack1);
        packLine1.init();
        PackLine packLine2 = new PackLine(null, BuyPackType.pack2);
        packLine2.init();
        PackLine packLine3 = new PackLine(null, BuyPackType.pack3);
        packLine3.init();
        PackLine packLine4 = new PackLine(null, BuyPackType.pack4);
        packLine4.init();
        PackLine packLine5 = new PackLine(null, BuyPackType.pack5);
        packLine5.init();

        // Rows start hidden so that the entrance animation below can reveal them in turn. The
        // final sequence sets every cell visible anyway, including the optional rows added next.
        line1.setVisible(false);
        line2.setVisible(false);
        line3.setVisible(false);
        line4.setVisible(false);
        line5.setVisible(false);
        line6.setVisible(false);
        packLine1.setVisible(false);
        packLine2.setVisible(false);
        packLine3.setVisible(false);
        packLine4.setVisible(false);
        packLine5.setVisible(false);

        // The saving-coin row appears only while the preferential offer is open and the saved
        // coins reach savingCoin.count. When shown, it is the first row.
        if (PieceHelper.getInstance().isOpenPreferential()&&PlayerData.getInstance().getSavingCoins()>=BuyCoinType.savingCoin.count) {
            ShopLine savingCoinLine = new SavingCoinLine(BuyCoinType.savingCoin, null).init();
            table.row();
            table.add(savingCoinLine);
        }

        // Null counts as not yet bought. The null test comes first, so the comparison with 1 is
        // only reached on a value that exists. After a purchase sets it to 1, the row is no longer
        // offered.
        if (this.user.getBeginnerPack()==null||this.user.getBeginnerPack()!=1) {
            ShopLine beginnerPackLine = new BeginnerPackLine(null,BuyPackType.beginnerPack).init();
            table.row();
            table.add(beginnerPackLine);
        }

        // Final order: the optional saving and beginner rows, then packs 1 to 5, then coin bundles
        // 1 to 6.
        table.row();
        table.add(packLine1);
        table.row();
        table.add(packLine2);
        table.row();
        table.add(packLine3);
        table.row();
        table.add(packLine4);
        table.row();
        table.add(packLine5);
        table.row();
        table.add(line1);
        table.row();
        table.add(line2);
        table.row();
        table.add(line3);
        table.row();
        table.add(line4);
        table.row();
        table.add(line5);
        table.row();
        table.add(line6);

        //animation visible
        int i = 0;
        // Each row jumps left by slideOffset and turns transparent, waits i * 0.1s, then slides
        // back over 0.4s with swingOut while fading in. With all 13 possible rows, the last one
        // starts at i = 12, after a 1.2s delay.
        for (Cell<?> cell : table.getCells()) {
            Actor actor = cell.getActor();
            actor.addAction(Actions.sequence(Actions.moveBy(-GameConfig.slideOffset, 0),Actions.alpha(0),Actions.delay(i * 0.1f),
                                Actions.visible(true), Actions.parallel(Actions.moveBy(GameConfig.slideOffset, 0, 0.4f, Interpolation.swingOut),Actions.alpha(1,0.4f,Interpolation.pow2In))));
            i++;
        }
    }

    @Override
    public void postProcessUI() {
        // The stage is null before the dialog is added, and then nothing is repositioned.
        Stage s = getStage();
        if (s != null) {
            // Pins the header to the stage top and the footer to the stage bottom, whatever the
            // screen height.
            UiUtils.alignToStage((Group) layout.payload, s, Align.top);
            UiUtils.alignToStage((Group) layout.text, s, Align.bottom);
            ((Group) layout.timestamp).setY(((Group) layout.text).getY(Align.top));
            ((Group) layout.timestamp).setHeight(((Group) layout.payload).getY() - ((Group) layout.timestamp).getY());
            // The scroll area now starts at the footer's top edge and ends at the header's bottom
            // edge. With the footer top at 200 and the header y at 1100, for example, the height
            // becomes 900, and the ScrollPane is resized to match.
            scrollPane.setSize(((Group) layout.timestamp).getWidth(), ((Group) layout.timestamp).getHeight());
        }
    }

    @Override
    public void show() {
        // CLEAR gives alpha 0 before the first frame, so the dialog never flashes fully opaque.
        // The sequence then fades it in over 0.2s.
        this.setColor(Color.CLEAR);
        addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.2f)));
    }

    /**
     * This constructor doesn't touch the banner, so bannerWasShown stays false and hide() will
     * then set the banner hidden.
     */
    public BuyCoinDialog(boolean flag) {
        super(flag);
    }

    /**
     * One buyable row. A coin row has a coinType and a null packType. initProperties copies the
     * display and product data into the plain fields, which initUI and onBuySucceed then use.
     */
    public class ShopLine extends UiActorGroup {
        /**
         * Gives subclasses and listeners a reference to the enclosing dialog.
         */
        public BuyCoinDialog dialog = BuyCoinDialog.this;
        public BuyCoinType coinType;
        public BuyPackType packType;
        public String productId;
        public String imageName;
        public int count;
        public String price;
        /**
         * 1, 2 and 3 choose the most-popular, best-deal or only-once badge. Any other value hides
         * the badge.
         */
        public int tag;

        public Label coinsLabel;
        public Group tagGroup;
        public Label tagLabel;
        public Image image;
        public BuyButton buyButton;

        public ShopLine(BuyCoinType coinType, BuyPackType packType) {
            this.coinType = coinType;
            this.packType = packType;
        }

        public void bindUI() {
            UiLoader.loadLine(this,"buyCoinLine");
        }

        /**
         * The price falls back to "$" plus the configured price. It is replaced by the store's
         * localized string only when a billing service exists and returns a non-null price for
         * this product id.
         */
        public void initProperties() {
            productId = coinType.produceId;
            imageName = coinType.imageName;
            count = coinType.count;
            price = "$" + coinType.price;
            tag = coinType.tag;
            if (LorroLix.billingService != null) {
                if (((BillingService) LorroLix.billingService).getLocalPrice(coinType.produceId) != null) {
                    price = ((BillingService) LorroLix.billingService).getLocalPrice(coinType.produceId);
                }
            }
        }

        public void initUI() {
            // These names must exist in the layout that bindUI loaded. init runs bindUI first, so
            // findActor doesn't return null here.
            coinsLabel = (Label) findActor("coinsLabel");
            buyButton = (BuyButton) findActor("buy");
            tagLabel = (Label) findActor("tagLabel");
            tagGroup = (Group) findActor("tagGroup");
            image = (Image) findActor("img");

            image.setDrawable(UiUtils.loadDrawable(imageName));
            // Groups digits according to the default locale, for example 10000 shown as "10,000"
            // in a US locale.
            NumberFormat nf = NumberFormat.getIntegerInstance();
            coinsLabel.setText(nf.format(count));
            buyButton.priceLabel.setText(price);

            if (tag == 1) {
                tagGroup.setVisible(true);
                tagLabel.setText(LorroLix.localization.getString("vstring/label_most_popular"));
            } else if (tag == 2) {
                tagGroup.setVisible(true);
                tagLabel.setText(LorroLix.localization.getString("vstring/label_best_deal"));
            } else if (tag == 3) {
                tagGroup.setVisible(true);
                tagLabel.setText(LorroLix.localization.getString("vstring/label_only_once"));
            } else {
                tagGroup.setVisible(false);
            }

            buyButton.addListener(new BuyListener(this));
        }

        /**
         * The order matters: initProperties fills the fields that initUI displays, and bindUI
         * loads the actors that initUI looks up.
         */
        public ShopLine init() {
            initProperties();
            bindUI();
            initUI();
            return this;
        }

        /**
         * Turns touch back on and shows an error toast, leaving the row in place so the purchase
         * can be tried again.
         */
        public void onBuyFailed() {
            unlockTouch(BuyCoinDialog.this);
            ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_buy_failed")).showError(getStage());
        }

        /**
         * A coin purchase plays a burst of coin sprites from this row's image to coinItem's icon,
         * one sprite per id from getCoinRewardIds(coins). ItemPickCallback receives those ids and
         * DelayedRefresh runs when the burst ends.
         */
        public void onBuySucceed(LorroLixCallback.CallbackData orderData) {
            final int coins = count;
            Actor fromActor = image;
            // Half width and half height give the image's centre, converted to stage coordinates
            // to match the target point.
            Vector2 from = fromActor.localToStageCoordinates(new Vector2(fromActor.getWidth() / 2, fromActor.getHeight() / 2));
            Vector2 to = coinItem.iconStageCenter();
            List<Integer> coinRewardIds = AccountManager.getCoinRewardIds(coins);
            CoinBurst coinBurst = new CoinBurst(coinRewardIds.size());
            coinBurst.coinDelay = 0.1f;
            coinBurst.duration = 0.3f;
            coinBurst.startPosition = from;
            coinBurst.targetPosition = to;
            coinBurst.listener = new ItemPickCallback(BuyCoinDialog.this, coinRewardIds);
            coinBurst.onFinish = new DelayedRefresh(BuyCoinDialog.this);
            // Added to the stage rather than to the row, because both positions are stage
            // coordinates.
            BuyCoinDialog.this.getStage().addActor(coinBurst);
            coinBurst.start();

            ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_buy_succeed")).show(getStage());
        }
    }

    /**
     * A pack row. Its coin count, booster counts and life count are all read from the pack's
     * reward list rather than from a BuyCoinType.
     */
    public class PackLine extends ShopLine {
        public Label nameLabel;
        public Label boosterALabel, boosterBLabel, boosterCLabel, lifeLabel;
        public Label discountLabel;

        public int boosterACount;
        public int boosterBCount;
        public int boosterCCount;
        public int lifeCount;
        public List<Reward> rewards;

        public PackLine(BuyCoinType coinType, BuyPackType packType) {
            super(coinType, packType);
        }

        @Override
        public void bindUI() {
            UiLoader.loadLine(this,"buyPackLine");
        }

        @Override
        public void initProperties() {
            // Doesn't call super, because coinType is null for packs and the base version would
            // dereference it.
            productId = packType.produceId;
            imageName = packType.imageName;
            price = "$" + packType.price;
            tag = packType.tag;
            if (LorroLix.billingService != null) {
                if (((BillingService) LorroLix.billingService).getLocalPrice(packType.produceId) != null) {
                    price = ((BillingService) LorroLix.billingService).getLocalPrice(packType.produceId);
                }
            }

            rewards = RewardFactory.getPackRewards(packType);
            // Each lookup takes the first matching reward and gives 0 when the pack has none of
            // that kind.
            count = countReward(rewards, RewardType.coin);
            boosterACount = countBooster(rewards, BoosterType.boosterA);
            boosterBCount = countBooster(rewards, BoosterType.boosterB);
            boosterCCount = countBooster(rewards, BoosterType.boosterC);
            lifeCount = countReward(rewards, RewardType.unlimitedLife60Min);
        }

        @Override
        public void initUI() {
            // The base version fills the image, coin count, price and badge and attaches the buy
            // listener. This override only adds the pack-specific labels.
            super.initUI();

            boosterALabel = (Label) findActor("boosterALabel");
            boosterBLabel = (Label) findActor("boosterBLabel");
            boosterCLabel = (Label) findActor("boosterCLabel");
            lifeLabel = (Label) findActor("lifeLabel");
            nameLabel = (Label) findActor("nameLabel");
            Group discountGroup = (Group) findActor("discountGroup");
            discountLabel = (Label) findActor("discountLabel");

            LabelTextSetter.setNumberText(new StringBuilder("x"), boosterACount, boosterALabel);
            LabelTextSetter.setNumberText(new StringBuilder("x"), boosterBCount, boosterBLabel);
            LabelTextSetter.setNumberText(new StringBuilder("x"), boosterCCount, boosterCLabel);
            LabelTextSetter.setNumberText(new StringBuilder("x"), lifeCount, lifeLabel);

            nameLabel.setText(LorroLix.localization.getString(packType.nameKey));
            // The name is looked up as a localization key, while discountInfo is shown exactly as
            // stored.
            discountLabel.setText(packType.discountInfo);
        }

        @Override
        public void onBuyFailed() {
            unlockTouch(BuyCoinDialog.this);
            ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_buy_failed")).showError(getStage());
        }

        /**
         * Fetches the pack rewards again and shows them in a CommonRewardDialog on the dialog's
         * stage. Closing that dialog runs BuySuccessRunnable, which refreshes the shop and unlocks
         * touch.
         */
        @Override
        public void onBuySucceed(LorroLixCallback.CallbackData orderData) {
            Runnable fin = new BuySuccessRunnable(BuyCoinDialog.this);

            List<Reward> rewards = RewardFactory.getPackRewards(packType);
            CommonRewardDialog dialog = new CommonRewardDialog();
            dialog.build(BuyCoinDialog.this.getStage());
            dialog.setRewards(rewards);
            dialog.setCloseCallback(fin);

            ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_buy_succeed")).show(getStage());
        }

        /**
         * Returns the count of the first BoosterReward with the given booster, or 0 if there is
         * none. For rewards [coin 500, boosterA 2], boosterA gives 2 and boosterB gives 0.
         */
        public final int countBooster(List<Reward> rewards, BoosterType boosterType) {
            for (Reward reward : rewards) {
                if (reward instanceof BoosterReward) {
                    BoosterReward boosterReward = (BoosterReward) reward;
                    if (boosterReward.booster.equals(boosterType)) {
                        return reward.count;
                    }
                }
            }
            return 0;
        }

        /**
         * Matches on the reward's type and returns the first match's count, so a second reward of
         * the same type is ignored.
         */
        public final int countReward(List<Reward> rewards, RewardType rewardType) {
            for (Reward reward : rewards) {
                if (reward.type.equals(rewardType)) {
                    return reward.count;
                }
            }
            return 0;
        }
    }

    /**
     * A limited-time coin row built from BuyCoinType.savingCoin. It shows a countdown and an
     * original-price label next to the normal price.
     */
    public class SavingCoinLine extends ShopLine{
        public Label timeLabel;
        public String savingPrice;
        public SavingCoinLine(BuyCoinType coinType, BuyPackType packType) {
            // packType is ignored and null is always passed, since this row only ever sells coins.
            super(coinType, null);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // Refreshes the remaining time every frame, so the countdown keeps running while the
            // dialog is open.
            timeLabel.setText(PieceHelper.getInstance().getPreferentialTimeLeft());
        }

        @Override
        public void bindUI() {
            UiLoader.loadLine(this,"buySavingCoinLine");
        }

        @Override
        public void initProperties() {
            super.initProperties();
            // The original-price text defaults to "$" plus origPrice, and the store price of the
            // coins2 product replaces it when one is available.
            savingPrice = "$" + BuyCoinType.savingCoin.origPrice;
            if (LorroLix.billingService != null) {
                if (((BillingService) LorroLix.billingService).getLocalPrice(BuyCoinType.coins2.produceId) != null) {
                    savingPrice = ((BillingService) LorroLix.billingService).getLocalPrice(BuyCoinType.coins2.produceId);
                }
            }
        }

        @Override
        public void initUI() {
            super.initUI();
            timeLabel = (Label)findActor("timeLabel");
            Label origPriceLabel = (Label) findActor("origPriceLabel");
            origPriceLabel.setText(savingPrice);
        }

        @Override
        public void onBuySucceed(LorroLixCallback.CallbackData orderData) {
            // Plays the normal coin burst first, then clears the saved coins and removes this row.
            // The next time the shop opens, initUI checks the saved coins against savingCoin.count
            // again.
            super.onBuySucceed(orderData);

            PlayerData.getInstance().setSavingCoins(0);
            this.remove();
        }
    }

    /**
     * The one-time beginner pack. It differs from PackLine only in its layout and in recording the
     * purchase.
     */
    public class BeginnerPackLine extends PackLine{

        public BeginnerPackLine(BuyCoinType coinType, BuyPackType packType) {
            // coinType is ignored, since pack rows read everything from packType.
            super(null, packType);
        }

        @Override
        public void bindUI() {
            UiLoader.loadLine(this,"buyBeginnerPackLine");
        }

        @Override
        public void onBuySucceed(LorroLixCallback.CallbackData orderData) {
            // Sets the beginner flag to 1, saves it and syncs it before showing the rewards.
            // initUI tests this flag, so the row isn't offered again.
            PlayerProfile playerProfile = PlayerData.getInstance().loadUser();
            playerProfile.user.setBeginnerPack(1);
            PlayerData.getInstance().saveUser(playerProfile);
            UserSync.syncBeginnerPack();
            this.remove();
            super.onBuySucceed(orderData);

        }
    }

}
