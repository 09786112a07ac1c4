/*
 * Shows a shop dialog where the player trades coins for lives, or watches a rewarded ad for one
 * free life. initUI stacks up to three rows in a table: an ad row, offered only when an ad is
 * ready and fewer than three ad lives are counted, then a one-life row and a five-life row. A paid
 * row's click checks the coin balance, applies the purchase, flies a coin sprite from the coin
 * icon to the button and hides the dialog a second later; a short balance opens the coin shop
 * instead. The ad row sends its click to a rewarded ad, whose callback grants the life and hides
 * the dialog.
 */
package app.dialog;

import account.AccountManager;
import app.binder.WidgetBinder;
import app.dailycheckin.DailyCheckIn;
import app.dailycheckin.PlayerData;
import app.dailycheckin.UserSync;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.reward.LifeItem;
import app.ui.actor.ActionButton;
import app.ui.actor.UiActorGroup;
import buildroom.ui.ToastHelper;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

public class BuyHeartDialog extends BaseDialog2{
	public DailyCheckIn ui=new DailyCheckIn(3);	
	/**
	 * Passed to hide when a purchase or an ad reward completes, so it runs once the dialog closes.
	 */
	public Runnable closeCallback;
	/**
	 * Read from getWatchAdLives in initProperties; initUI offers the ad row only while this is
	 * below 3.
	 */
	public int heartCount;

	public BuyHeartDialog(boolean withUserSetting) {
		super(withUserSetting);
		spacing=50;
	}

	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/buy_heart_dialog.xml");
	}

	@Override
	public void initProperties() {
		this.heartCount = PlayerData.getInstance().getWatchAdLives();
	}
	
	@Override
	public void initUI() {
		ui.bindActors(this);
		Table containerTable=new Table();
		((Group)ui.source).addActor(containerTable);
		UiUtils.layoutTable(containerTable);
		WatchAdHeartItem watchAdHeartItem = null;
		// Example: with an ad ready and heartCount 2 there are three rows; with heartCount 3, or
		// no ad ready, only the two paid rows appear.
		if (AccountManager.isAdReady() && heartCount < 3) {
			watchAdHeartItem = new WatchAdHeartItem();
		}
		// The constructor takes lives, then price: 1 life for 5 coins and 5 lives for 20.
		HeartItem heartItem1 = new HeartItem(1, 5);
		HeartItem heartItem5 = new HeartItem(5, 20);
		if (watchAdHeartItem != null) {
			containerTable.row();
			containerTable.add(watchAdHeartItem);
		}
		containerTable.row();
		containerTable.add(heartItem1);
		containerTable.row();
		containerTable.add(heartItem5);
		lifeItem=new LifeItem(false);
		lifeItems.add(lifeItem);
		setLifeItemVisible(false);
		refresh();
		updateHeartCount();
	}
	
	/**
	 * One shop row that loads the buyHeartLine template, shows "x lives" and the price on the
	 * primary button, and buys on click. The constructor reaches initUI, bindListener and
	 * tryPurchase through overridable calls, so a subclass's versions already apply during
	 * construction.
	 */
	public class HeartItem extends UiActorGroup {
		public WidgetBinder ui = new WidgetBinder(2);
		public int lives;
		public int price;

		public HeartItem(int lives, int price) {
			this.lives = lives;
			this.price = price;			
			UiLoader.loadTemplate(this, "buyHeartLine");
			initUI();
		}
		
		public void initUI(){
			ui.bind(this);
			((Label)ui.countLabel).setText("x " + lives);
			((ActionButton)ui.primaryButton).label.setText("" + price);
			bindListener();
		}

		public void bindListener() {
			((ActionButton)ui.primaryButton).addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.playSound("common/sound.button.click");
					tryPurchase();
				}
			});
		}
		
		/**
		 * Example: with 12 coins, price 5 goes ahead and leaves 7 coins and one more life; price
		 * 20 opens the coin shop instead.
		 */
		public void tryPurchase() {
			if (PlayerData.getInstance().getCoins() >= price) {
				// Touch stays off for the whole dialog, so another tap cannot start a second
				// purchase while the animation and the hide timer run.
				BuyHeartDialog.this.setCanTouch(false);
				Actor buyButton = ((ActionButton)ui.primaryButton).target;
				// Coins and lives change inside this action, which is the first step of the flying
				// coin's sequence, so they apply on the sprite's first update, before its 0.6 s
				// flight.
				RunnableAction buySuccessAction = Actions.run(new Runnable() {
					@Override
					public void run() {
						PlayerData.getInstance().consumeCoins(price);
						PlayerData.getInstance().addLives(lives);							
						BuyHeartDialog.this.onHeartsPurchased();
						UserSync.syncUserStats();
						((ActionButton)ui.primaryButton).setTouchable(Touchable.enabled);
					}
				});
				SoundManager.playSound("common/sound.buy.success");
				Actor flyingActor = UiUtils.createImage("coin");
				Vector2 coinPos = BuyHeartDialog.this.coinItem.iconStageCenter();
				flyingActor.setPosition(coinPos.x, coinPos.y, Align.center);
				UiUtils.applyDefaults(flyingActor);
				getStage().addActor(flyingActor);
				// The button centre is converted to stage coordinates to match the sprite, which
				// was placed in stage space at the coin icon.
				Vector2 actualPosition = buyButton.localToStageCoordinates(new Vector2(buyButton.getWidth() / 2, buyButton.getHeight() / 2));
				flyingActor.addAction(Actions.sequence(buySuccessAction, Actions.moveToAligned(actualPosition.x, actualPosition.y, Align.center, 0.6f, Interpolation.exp5), Actions.removeActor()));
				// This timer runs on the row, not on the dialog, and fires one second after the
				// tap, after the 0.6 s flight has ended.
				addAction(Actions.delay(1, Actions.run(new Runnable() {
					@Override
					public void run() {
						BuyHeartDialog.this.hide(closeCallback);							
					}
				})));
			} else {
				// When coins are short, the coin shop is built over this dialog, with a
				// RefreshTask for this dialog as its close callback.
				SoundManager.playSound("common/sound.button.click");
				BuyHeartDialog.this.onInsufficientCoins();
				((BuyCoinDialog) new BuyCoinDialog(false).build(BuyHeartDialog.this)).setCloseCallback(new RefreshTask(BuyHeartDialog.this));
			}
		}
	}

	/**
	 * A free row that grants one life at price 0. The overrides below run from HeartItem's
	 * constructor, so the ad button is bound and shown and the primary button hidden before
	 * construction ends.
	 */
	public class WatchAdHeartItem extends HeartItem {
		public WatchAdHeartItem() {
			super(1, 0);
		}

		@Override
		public void initUI() {
			super.initUI();
			((ActionButton)ui.adButton).setVisible(true);
			((ActionButton)ui.primaryButton).setVisible(false);
		}

		@Override
		public void bindListener() {
			((ActionButton)ui.adButton).addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.playSound("common/sound.button.click");
					AdRewardCallback adRewardCallback = new AdRewardCallback(WatchAdHeartItem.this);
					// Readiness is checked again at tap time; if no ad is ready, the tap only
					// plays the click sound.
					if (AccountManager.isAdReady()) {
						AccountManager.showRewardedAd(adRewardCallback);
					}
				}
			});
		}

		@Override
		public void tryPurchase() {
			AdRewardCallback adRewardCallback = new AdRewardCallback(this);
			if (AccountManager.isAdReady()) {
				AccountManager.showRewardedAd(adRewardCallback);
			}
		}

		public class AdRewardCallback implements LorroLixCallback {
			public final WatchAdHeartItem heartItem;
			public AdRewardCallback(WatchAdHeartItem watchAdHeartItem) {
				this.heartItem = watchAdHeartItem;
			}

			@Override
			public void callback(CallbackData callbackData) {
				// On success, coins are charged at the row's price (0 for this row), lives are
				// added, the day's watchAdGetLives count goes up by one, and the dialog hides
				// after 0.2 s with closeCallback.
				if (callbackData.result) {
					PlayerData.getInstance().consumeCoins(heartItem.price);
					PlayerData.getInstance().addLives(heartItem.lives);
					BuyHeartDialog.this.onHeartsPurchased();
					UserSync.syncUserStats();
					PlayerData.getInstance().addDailyCount("watchAdGetLives", 1);
					BuyHeartDialog.this.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
						@Override
						public void run() {
							BuyHeartDialog.this.hide(BuyHeartDialog.this.closeCallback);
						}
					})));
				} else {
					// On failure, the callback's message is looked up as a localization key and
					// shown as a toast on the row's stage.
					ToastHelper.createToast(LorroLix.localization.getString(callbackData.msg)).showOn(heartItem.getStage());
				}
			}
		}
	}
}
