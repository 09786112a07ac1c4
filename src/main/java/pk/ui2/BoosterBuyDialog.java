/*
 * Shows a vertically scrolling shop of booster rows inside contentGroup and records whether
 * anything was bought while it was open. Each BoosterLine loads its own template, shows image,
 * description, price and owned count, and hands price clicks to a BoosterClickListener, whose
 * finished purchase calls back into the line's purchase and refreshCount. The bundle row
 * subclasses BoosterLine, overriding purchase to grant several boosters at once and refreshCount
 * to refresh the single rows. The close callback reads the shared purchased flag, so user stats
 * are synced only after a purchase.
 */
package pk.ui2;

import cn.lorrolix.pk.core.entity.BoosterType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.List;

import service.AnalysisServiceBase;
import app.platform.AnalysisService;
import app.dailycheckin.PlayerData;
import app.dailycheckin.UserSync;
import app.userdata.UserData;
import app.dialog.BaseDialog2;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.ContentHolder;
import app.ui.EventParams;
import app.ui.actor.ActionButton;
import app.ui.actor.UiActorGroup;

public class BoosterBuyDialog extends BaseDialog2 {

	/**
	 * Bound to the loaded XML in bindUI; initUI reads its contentGroup, so bindUI has to run
	 * first.
	 */
	public ContentHolder ui = new ContentHolder(0);

    public ScrollPane scrollPane;

    public Table table;

    /**
     * Holds only the five single-booster rows; the bundle row is never added, so its refreshCount
     * loop cannot reach itself.
     */
    public List<BoosterLine> boosterLines = new ArrayList<>();

    /**
     * Set to true by BoosterPurchaseDone and read by the close callback.
     */
    public boolean purchased;

    public BoosterBuyDialog() {
        super(true);
        this.purchased = false;
        setCloseCallback(new Runnable() {
            @Override
            public void run() {
                // Browse-only visits skip the sync; any completed purchase in this dialog's life
                // triggers it once on close.
                if (purchased) {
                    UserSync.syncUserStats();
                }
            }
        });
    }

	@Override
	public void bindUI() {
		UiLoader.loadXml(this, "ui/dialog/pk_buy_booster_dialog.xml");
		ui.bindActors(this);
	}

	@Override
	public void initUI() {

        table = new Table();
        scrollPane = new ScrollPane(table);
        // Horizontal scrolling is disabled and vertical stays enabled, so the rows only scroll up
        // and down.
        scrollPane.setScrollingDisabled(true, false);
        // Sized from contentGroup as laid out by the XML.
        scrollPane.setSize(ui.contentGroup.getWidth(), ui.contentGroup.getHeight());
        scrollPane.setPosition(0,0);
        ui.contentGroup.addActor(scrollPane);

        BoosterLine bl1 = new BoosterLine(BoosterType.boosterEnergy);
        BoosterLine bl2 = new BoosterLine(BoosterType.boosterFreeze);
        BoosterLine bl3 = new BoosterLine(BoosterType.boosterBlackWhite);
        BoosterLine bl4 = new BoosterLine(BoosterType.boosterRefresh);
        BoosterLine bl5 = new BoosterLine(BoosterType.boosterMagicWand);

        // Built before bl1 to bl5 are added to boosterLines, so the bundle's refreshCount run from
        // its constructor finds the list empty and refreshes nothing.
        BoosterAllLine bl6 = new BoosterAllLine(BoosterType.boosterAll);

        this.boosterLines.add(bl1);
        this.boosterLines.add(bl2);
        this.boosterLines.add(bl3);
        this.boosterLines.add(bl4);
        this.boosterLines.add(bl5);

        // Calling row() before each add puts every line on its own table row, top to bottom in
        // this order.
        table.row();
        table.add(bl1);
        table.row();
        table.add(bl2);
        table.row();
        table.add(bl3);
        table.row();
        table.add(bl4);
        table.row();
        table.add(bl5);
        table.row();
        table.add(bl6);

        setupTopBar(false);

        layoutTopBar();
        showTopBar();
    }

    /**
     * One shop row: the booster image in signalsParams, the localized description in deviceInfo, the
     * price on the clock button and the owned count in appInfo.
     */
    public class BoosterLine extends UiActorGroup {

        // enclosing dialog, used by the click listener and its callbacks
        public final BoosterBuyDialog dialog = BoosterBuyDialog.this;

	    public BoosterType boosterType;

        public String image;
        public int price;

        public EventParams ui;

        /**
         * Image and price are copied from the type before the template loads because initUI reads
         * them. initUI and refreshCount are called here, so a subclass override of either runs
         * inside this constructor.
         */
        public BoosterLine(BoosterType boosterType) {
            this.boosterType = boosterType;
            this.image = boosterType.image;
            this.price = boosterType.price;
            UiLoader.loadTemplate(this, "buyBoosterLinePK");
            initUI();
            refreshCount();
        }

        public void initUI() {
            this.ui = new EventParams(0);
            this.ui.bindViews(this);

            ((Image)this.ui.signalsParams).setDrawable(UiUtils.getDrawable(this.image));

            ((Label)this.ui.deviceInfo).setText(LorroLix.localization.getString(boosterType.desc));

            ((ActionButton)this.ui.clock).label.setText(this.price+"");

            ((ActionButton)this.ui.clock).addListener(new BoosterClickListener(this));
        }

        /**
         * Reads the count by booster code from UserData on every call, so it reflects purchases
         * made since the last refresh.
         */
        public void refreshCount() {
            int counts = UserData.getInstance().getBoosterCount(boosterType.code);
            ((Label)this.ui.appInfo).setText(counts+"");
        }

        /**
         * Spends price coins and adds exactly one booster of this type. The balance check happens
         * in BoosterClickListener before this runs. The analytics event is logged only when the
         * analysis service is set.
         */
        public void purchase() {
            PlayerData.getInstance().consumeCoins(price);
            UserData.getInstance().addBooster(boosterType.code, 1);

            AnalysisServiceBase a = LorroLix.analysisSevice;
            if (a != null){
                String type = "pk_buy_booster_" + boosterType.code;
                ((AnalysisService) a).logEvent(type);
            }
        }
    }

    /**
     * Bundle row: hides currentTimeProvider, shows extraSignals, and grants every single booster.
     */
    public class BoosterAllLine extends BoosterLine{

        public BoosterAllLine(BoosterType boosterType) {
            super(boosterType);
        }

        /**
         * Runs the shared setup first, then swaps currentTimeProvider for the extraSignals image.
         */
        @Override
        public void initUI() {
            super.initUI();
            ((Group)ui.currentTimeProvider).setVisible(false);
            ((Image)ui.extraSignals).setVisible(true);
        }

        /**
         * The bundle grants the single boosters, so their rows are refreshed instead of this row's
         * own count label.
         */
        @Override
        public void refreshCount() {
            for(BoosterLine bt : BoosterBuyDialog.this.boosterLines){
                bt.refreshCount();
            }
        }

        /**
         * Charges the bundle price once and adds 3 of each of the five boosters, 15 items in all.
         * The event is logged under the bundle's own code.
         */
        @Override
        public void purchase() {
            int quantity = 3;
            PlayerData.getInstance().consumeCoins(price);
            UserData.getInstance().addBooster(BoosterType.boosterEnergy.code, quantity);
            UserData.getInstance().addBooster(BoosterType.boosterFreeze.code, quantity);
            UserData.getInstance().addBooster(BoosterType.boosterBlackWhite.code, quantity);
            UserData.getInstance().addBooster(BoosterType.boosterRefresh.code, quantity);
            UserData.getInstance().addBooster(BoosterType.boosterMagicWand.code, quantity);

            AnalysisServiceBase a = LorroLix.analysisSevice;
            if (a != null){
                String type = "pk_buy_booster_" + BoosterType.boosterAll.code;
                ((AnalysisService) a).logEvent(type);
            }
        }
    }
}
