/*
 * Keeps the top bar's state in one items list that topItems, lifeItems and boosterItems all refer
 * to, so adding through any of those names adds to the bar. Three operations do the work:
 * setButtonsEnabled stores a flag, layoutTopBar rebuilds the bar from the list, and refresh reads
 * each item's value again. The many other public methods only call one of these, so subclasses can
 * use their own names for the same step. The flag must be set before layoutTopBar for it to reach
 * the bar.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.dailycheckin.PlayerData;
import app.reward.BaseRewardItem;
import app.reward.BoosterItem;
import app.reward.CoinItem;
import app.reward.LifeItem;
import app.reward.SavingCoinItem;
import app.reward.StarItem;
import cn.lorrolix.frame.BaseDialog;
import screen.ScreenSize;

/**
 * A dialog with a top bar of resource items (coins first, then whatever the subclass puts into
 * {@link #items}). The subclass fills the items in initUI, calls {@link #layoutTopBar()} to place
 * them in a row at the top of the screen and {@link #refresh()} when the values change.
 */
public abstract class BaseDialog2 extends BaseDialog {
	/** The top bar's items, in order from left to right. */
	public List<BaseRewardItem> items = new ArrayList<BaseRewardItem>();
	/**
	 * These three fields are the same list object as items; assigning a new list to items later
	 * would leave them holding the old one.
	 */
	public List<BaseRewardItem> topItems = items;
	public List<BaseRewardItem> lifeItems = items;
	public List<BaseRewardItem> boosterItems = items;

	/** The coin item layoutTopBar puts first in the bar. */
	public CoinItem coinItem;
	public LifeItem lifeItem;
	public StarItem starItem;
	public SavingCoinItem savingCoinItem;
	public BoosterItem boosterItem;
	public BaseRewardItem rewardItem;

	/** Space between two items of the bar; the bar's distance from the screen top is the same. */
	public float spacing = 20;

	/** Whether the items' "+" buttons open their shops (the coin item is made with this). */
	public boolean buttonsEnabled = true;
	/**
	 * Rebuilt on every layoutTopBar, after the previous group has been taken off the dialog.
	 */
	public Group topBar;
	/**
	 * Read once, when the dialog is constructed.
	 */
	public PlayerData playerData = PlayerData.getInstance();
	/** An amount the subclass keeps between a purchase and its result. */
	public int pendingAmount;

	public BaseDialog2() {
		super();
	}

	public BaseDialog2(boolean showGrayBg) {
		super(showGrayBg);
	}

	/** Sets whether the items' "+" buttons are shown; call before layoutTopBar. */
	public void setButtonsEnabled(boolean enabled) {
		buttonsEnabled = enabled;
	}

	/**
	 * These three only store the flag, like setButtonsEnabled.
	 */
	public void applyBaseState(boolean enabled) { setButtonsEnabled(enabled); }
	public void setupTopBar(boolean enabled) { setButtonsEnabled(enabled); }
	public void setupBackground(boolean enabled) { setButtonsEnabled(enabled); }

	/**
	 * Puts the coin item and then {@link #items} into a row centred at the top of the screen. The
	 * dialog is built centred on the stage, so the screen top is half a screen above its middle.
	 */
	public void layoutTopBar() {
		// The coin item is made only once, so a later change to buttonsEnabled does not reach its
		// constructor.
		if (coinItem == null) {
			coinItem = new CoinItem(buttonsEnabled);
		}
		// The contains check keeps repeated layouts from adding the coin item twice, and it is
		// always inserted at index 0.
		if (!items.contains(coinItem)) {
			items.add(0, coinItem);
		}
		// Removing the old group first keeps a second call from leaving two bars on the dialog.
		if (topBar != null) {
			topBar.remove();
		}
		topBar = new Group();
		// childrenOnly lets taps in the gaps between items pass through, while the items
		// themselves still take touches.
		topBar.setTouchable(Touchable.childrenOnly);
		float gap = spacing;
		float x = 0, height = 0;
		for (BaseRewardItem item : items) {
			item.setPosition(x, 0);
			// The button's current visibility is ANDed in, so a button hidden once stays hidden
			// even if buttonsEnabled is turned on later.
			item.addButton.setVisible(item.addButton.isVisible() && buttonsEnabled);
			topBar.addActor(item);
			// Each item moves x on by its width plus the gap; two items 100 and 120 wide with gap
			// 20 leave x at 260.
			x += item.getWidth() + gap;
			height = Math.max(height, item.getHeight());
		}
		// The gap after the last item is taken off, so the example above gives a bar 240 wide.
		topBar.setSize(Math.max(0, x - gap), height);
		// Centred across the dialog. Vertically, the dialog's centre plus half the screen height
		// is the screen top, and the bar's height and the spacing are taken off it; e.g. a dialog
		// 800 tall on a screen 1280 tall, with a bar 60 tall, gives 400 + 640 - 60 - 20 = 960.
		topBar.setPosition(getWidth() / 2 - topBar.getWidth() / 2,
				getHeight() / 2 + ScreenSize.height / 2 - height - spacing);
		addActor(topBar);
	}

	/**
	 * Each of these rebuilds the bar exactly as layoutTopBar does.
	 */
	public void initButtons() { layoutTopBar(); }
	public void resetButtons() { layoutTopBar(); }
	public void layoutBase() { layoutTopBar(); }
	public void setupPurchaseLines() { layoutTopBar(); }
	public void setupHeader() { layoutTopBar(); }

	/** Reads every item's value again. */
	public void refresh() {
		// Covers every item in the list, including the coin item once layoutTopBar has added it.
		for (BaseRewardItem item : items) {
			item.refresh();
		}
	}

	/**
	 * Each of these only reads the items' values again.
	 */
	public void reload() { refresh(); }
	public void refreshItems() { refresh(); }
	public void refreshBase() { refresh(); }
	public void refreshHearts() { refresh(); }
	public void refreshShop() { refresh(); }
	public void refreshCoins() { refresh(); }
	public void refreshCoinDisplay() { refresh(); }
	public void refreshRewards() { refresh(); }
	/** The heart shop lays out its bar (coins, lives) under this name, after adding its life item. */
	public void updateHeartCount() { layoutTopBar(); }
	public void markReceived() { refresh(); }
	public void reset() { refresh(); }
	public void onHeartsPurchased() { refresh(); }
	/**
	 * Only reads the values again; no message is shown here.
	 */
	public void onInsufficientCoins() { refresh(); }

	/** Hides the top bar while another dialog with its own bar (e.g. the coin shop) is open. */
	public void closeOpenPopups() { hideTopBar(); }

	/** Reads the values again and shows the bar once that other dialog has closed. */
	public void bindCloseButton() {
		// The values are read first, so the bar comes back showing the current counts.
		refresh();
		showTopBar();
	}

	public void bindButtons() { layoutTopBar(); }

	/** build() already adds the gray background and finds the close button. */
	public void setModal(boolean modal) {}
	public void initBackground() {}
	public void initCloseButton() {}

	/** Shows or hides the layout's ad icon (an actor named "adIcon"), if it has one. */
	public void setAdVisible(boolean visible) {
		// findActor searches the dialog's tree on both calls; with no such actor nothing changes.
		if (findActor("adIcon") != null) findActor("adIcon").setVisible(visible);
	}

	public void showTopBar() {
		if (topBar != null) topBar.setVisible(true);
	}

	public void hideTopBar() {
		if (topBar != null) topBar.setVisible(false);
	}

	public void setCloseVisible(boolean visible) {
		// close is the base dialog's close button; when it is null nothing changes.
		if (close != null) close.setVisible(visible);
	}

	/** Shows or hides the life item's "+" button. */
	public void setLifeItemVisible(boolean visible) {
		// Does nothing until the subclass has set lifeItem.
		if (lifeItem != null) lifeItem.addButton.setVisible(visible);
	}

	/**
	 * Only stores the button flag, which takes effect at the next layoutTopBar.
	 */
	public void setBusy(boolean enabled) { setButtonsEnabled(enabled); }
}
