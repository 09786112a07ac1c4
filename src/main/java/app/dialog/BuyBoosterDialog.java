/*
 * Shows a dialog for buying one booster in packs of 1, 5 and 10, each at its own price field. The
 * rows sit in a vertical scroll pane, with a looping help animation below them that depends on the
 * booster type. bindUI loads the layout and binds the ui targets. initProperties reads the
 * player's stored ad-watch record for this booster. initUI reads titleLabel, contentArea and
 * helpArea from the bound ui, so it needs bindUI to have run first. It builds the rows, adds a
 * booster item to the top bar and refreshes the shown values.
 */
package app.dialog;

import app.reward.BoosterItem;

import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.lorrolix.common.LorroLix;

import app.ui.actor.ActionButton;
import app.ui.actor.SpineActor;
import app.ui.actor.UiActorGroup;
import app.core.TargetBinder;
import app.core.UiContainer;
import app.dailycheckin.PlayerData;
import app.resource.NumberParser;
import app.resource.UiLoader;
import app.resource.UiUtils;

import java.util.Date;

public class BuyBoosterDialog extends BaseDialog2{
	public static final int NO_WATCH_COUNT;
	public TargetBinder ui = new TargetBinder(2);
	public BoosterType booster;

	static {
		NO_WATCH_COUNT = 0;
	}
	
	public BuyBoosterDialog(BoosterType booster) {
		super(true);
		this.booster = booster;
	}

	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/buy_booster_dialog.xml");
		ui.bind(this);
	}

	@Override
	public void initProperties() {
		PlayerData playerData = PlayerData.getInstance();
		
		// The record is stored per booster under a key built from its code, so booster code X
		// reads watchAdBooster_X, and its value is split at commas.
		String text = playerData.getString("watchAdBooster_" + booster.code);
		if(text != null) {
			// A malformed record, such as one with no comma, throws here and is only printed, so
			// the dialog still opens.
			try {
				String[] segs = text.split(",");
				String date = segs[0];
				NumberParser.parse(segs[1]);
				playerData.dateFormat.format(new Date()).equals(date);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void initUI() {
		((Label)ui.titleLabel).setText(LorroLix.localization.get(booster.name));
		
		Table table = new Table();
		
		ScrollPane scrollPane = new ScrollPane(table);
		// Only vertical scrolling is allowed, and the pane is sized to fill contentArea, so rows
		// taller than that area scroll inside it.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(((Group) ui.contentArea).getWidth(),((Group) ui.contentArea).getHeight());
		scrollPane.setPosition(0, 0);
		((Group) ui.contentArea).addActor(scrollPane);
		
		// Each pack size uses its own price field: 1 uses price, 5 uses price5 and 10 uses
		// price10.
		BoosterLine bl1 = new BoosterLine(booster, 1, booster.price);
		BoosterLine bl5 = new BoosterLine(booster, 5, booster.price5);
		BoosterLine bl10 = new BoosterLine(booster, 10, booster.price10);
		
		table.row();
		table.add(bl1);
		table.row();
		table.add(bl5);
		table.row();
		table.add(bl10);
		
		
		setButtonsEnabled(false);
		refreshBoosterCounts();
		
		refreshPrices();
		
		String spineName;
		// The bomb and cross boosters each have their own help animation, and every other booster
		// type falls back to the remove-one animation.
		if(booster == BoosterType.boosterB) {
			spineName = "help/helpBoosterBomb";
		}else if(booster == BoosterType.boosterC) {
			spineName = "help/helpBoosterCross";
		}else{
			spineName = "help/helpBoosterRemoveOne";
		}
		SpineActor help = new SpineActor(spineName);
		help.setScale(0.7f);
		help.playAnimation("help", true);
		((Group) this.ui.helpArea).addActor(help);
		
		UiUtils.adapt(help);
	}
	
	/** Puts the booster item beside the coins in the top bar and reads both values. */
	public void refreshBoosterCounts() {
		// The booster item is created and laid out only on the first call, so later calls,
		// including those through refreshCounts, only refresh.
		if (boosterItem == null) {
			boosterItem = new BoosterItem();
			items.add(boosterItem);
			layoutTopBar();
		}
		refresh();
	}

	public void refreshCounts() { refreshBoosterCounts(); }

	/** Reads the coins again, which the rows' prices are paid from. */
	public void refreshPrices() { refresh(); }

	/**
	 * One purchase row. It loads the buyBoosterLine template, then shows the booster image, the
	 * pack size as text such as "x 5", and the price on the action button, whose clicks go to a
	 * Border listener built with this row.
	 */
	public class BoosterLine extends UiActorGroup {
		public UiContainer ui = new UiContainer(1);
		/**
		 * Lets a listener that holds only the row reach the dialog that owns it.
		 */
		public BuyBoosterDialog dialog = BuyBoosterDialog.this;
		public BoosterType booster;
		public int count;
		public int price;

		public BoosterLine(BoosterType booster, int count, int price){
			this.booster = booster;
			this.count = count;
			this.price = price;
			
			UiLoader.loadTemplate(this, "buyBoosterLine");
			ui.bind(this);
			
			((Image)ui.primary).setDrawable(UiUtils.loadDrawable(this.booster.image));
			((Label)ui.content).setText("x " + this.count);
			((ActionButton)ui.action).priceLabel.setText(this.price + "");
			
			((ActionButton)ui.action).addListener(new Border(this));
		}
	};

}
