/*
 * Builds the dialog from its XML layout, with CoinShopView kind 1 as the binder: fullLabel,
 * savingGroup and coinImage carry the three coin offers, maxNumLabel, timeLabel and coinLabel show
 * their prices, and moneyBox inside progressGroup is the ad offer. Each coin offer goes through
 * buyMoves, which checks canTouch and the coins, takes the price and hides 0.3 s later with the
 * chosen callback. The ad offer stores extraMovesThree in hideCallback and passes the dialog to
 * WatchAdCallback. refreshUi turns touch on and decides whether the ad offer shows; updateView
 * greys the offers the coins cannot pay for.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.LorroLix;

import account.AccountManager;
import app.dailycheckin.PlayerData;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.CoinShopView;
import board.LevelBoard;
import buildroom.ui.ToastHelper;
import cn.lorrolix.frame.PopDialog;

/**
 * The out-of-moves dialog: 3, 5 or 10 extra moves for coins, or 3 for a rewarded ad. A bought
 * option hides the dialog with its extraMoves callback (the level adds the moves); closing it
 * runs closeCallback (the level is lost).
 */
public class HideableDialog extends PopDialog {
	/** Coin prices of the three offers. */
	public static final int PRICE_THREE = 60;
	public static final int PRICE_FIVE = 90;
	public static final int PRICE_TEN = 160;
	/** Rewarded ads a day that may buy moves ("watchAdAdd3Moves_" counts them). */
	public static final int MAX_ADS_A_DAY = 3;

	/**
	 * bindViews fills it in bindUI, and initUI and the listeners read it afterwards.
	 */
	public CoinShopView ui = new CoinShopView(1);
	public LevelBoard level;
	public Runnable extraMovesThree;
	public Runnable extraMovesFive;
	public Runnable extraMovesTen;
	/** Runs when a watched ad has given its reward and the dialog hides. */
	public Runnable hideCallback;

	public HideableDialog(LevelBoard level) {
		super(true);
		this.level = level;
	}

	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/no_more_moves_dialog.xml");
		ui.bindViews(this);
	}

	@Override
	public void initUI() {
		// The price labels use the same constants buyMoves charges, so the price shown is the
		// price taken.
		ui.maxNumLabel.setText("" + PRICE_THREE);
		ui.timeLabel.setText("" + PRICE_FIVE);
		ui.coinLabel.setText("" + PRICE_TEN);
		// Turns touch on and sets whether the ad offer is visible when the dialog first shows.
		refreshUi();
	}

	@Override
	public void bindListeners() {
		// The callbacks are read at click time: the level sets them after build().
		bindClickListener((Actor) ui.fullLabel, new Runnable() {
			public void run() {
				buyMoves(PRICE_THREE, extraMovesThree);
			}
		});
		bindClickListener((Actor) ui.savingGroup, new Runnable() {
			public void run() {
				buyMoves(PRICE_FIVE, extraMovesFive);
			}
		});
		bindClickListener(ui.coinImage, new Runnable() {
			public void run() {
				buyMoves(PRICE_TEN, extraMovesTen);
			}
		});
		// The ad offer is not checked against coins; refreshUi decides whether it is visible.
		bindClickListener((Actor) ui.moneyBox, new Runnable() {
			public void run() {
				// The same guard as buyMoves: once an offer is taken, taps are ignored until
				// refreshUi turns touch back on.
				if (!canTouch) {
					return;
				}
				SoundManager.playSound("common/sound.button.click");
				setCanTouch(false);
				// Set at click time: an ad gives the same callback as the three-move coin offer.
				hideCallback = extraMovesThree;
				// Touch was turned off just before, so taps while the ad shows are ignored.
				AccountManager.showRewardedAd(new WatchAdCallback(HideableDialog.this));
			}
		});
	}

	/**
	 * With enough coins the price is taken and the dialog hides with the option's callback;
	 * otherwise nothing is taken and a message says the coins are short.
	 */
	public void buyMoves(int price, Runnable extraMoves) {
		if (!canTouch) {
			return;
		}
		// Strictly less than: exactly 60 coins still buy the three-move offer.
		if (PlayerData.getInstance().getCoins() < price) {
			// A failed attempt plays the plain click sound, not the purchase sound.
			SoundManager.playSound("common/sound.button.click");
			ToastHelper.createToast(LorroLix.localization.get("vstring/msg_not_enough_coins")).show(getStage());
			return;
		}
		SoundManager.playSound("common/sound.buy.success");
		// Touch goes off before the charge, so a second tap in the 0.3 s before hiding buys
		// nothing more.
		setCanTouch(false);
		// Runs at once, so the price is taken before the delay starts.
		new RefreshAfterApplyRunnable(this, price).run();
		// The hide with the option's callback runs 0.3 s later, as an action on this dialog.
		addAction(Actions.delay(0.3f, Actions.run(new HideRunnable(this, extraMoves))));
	}

	/** Shows the ad offer when an ad is ready and today's ads are not used up, then updateView. */
	public void refreshUi() {
		setCanTouch(true);
		// Both must hold: an ad ready and fewer than three ads today; a count of 3 hides the
		// offer.
		ui.progressGroup.setVisible(AccountManager.isAdReady()
				&& PlayerData.getInstance().getDailyCount("watchAdAdd3Moves_") < MAX_ADS_A_DAY);
		updateView();
	}

	/** Greys the offers the player's coins don't reach. */
	public void updateView() {
		// Uses the same test as buyMoves, coins at least the price, so a grey offer is exactly one
		// a tap would refuse.
		int coins = PlayerData.getInstance().getCoins();
		((Actor) ui.fullLabel).setColor(coins >= PRICE_THREE ? Color.WHITE : Color.GRAY);
		((Actor) ui.savingGroup).setColor(coins >= PRICE_FIVE ? Color.WHITE : Color.GRAY);
		ui.coinImage.setColor(coins >= PRICE_TEN ? Color.WHITE : Color.GRAY);
	}
}
