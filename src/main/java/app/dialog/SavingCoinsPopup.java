/*
 * Builds the piggy-bank popup from its XML layout and binds a one-panel RewardPanel to it. initUI
 * hides the buy group and shrinks the total group to zero scale, so another caller can reveal
 * them. Two buttons close it. rewardButton hides it and passes closeCallback on. day7Group hides
 * it without a callback and opens BuySavingCoinsDialog, handing closeCallback to that dialog
 * instead.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.RewardPanel;
import app.ui.actor.BuyButton;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.PopDialog;

/**
 * The piggy bank after a won level: the saving coins it gets fly in (SuccessDialog drives that).
 * Once it is full, buyGroup offers to buy it now or later.
 */
public class SavingCoinsPopup extends PopDialog {
	/**
	 * RewardPanel(1): day4Group the "+n" label, day5Group the total label, day1Group the "+n"
	 * group, day2Group the total group, contentGroup the buy group, closeButton the money box.
	 */
	public RewardPanel widgets = new RewardPanel(1);
	/**
	 * The same panel as widgets, under a second name.
	 */
	public RewardPanel view = widgets;

	public SavingCoinsPopup() {
		super(true);
	}

	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/saving_coins_popup.xml");
		widgets.bindActors(this);
	}

	@Override
	public void initUI() {
		((Group) widgets.contentGroup).setVisible(false);
		// The total group grows in after the "+n" group (SuccessDialog.show).
		((Group) widgets.day2Group).setScale(0);
	}

	@Override
	public void bindListeners() {
		bindClickListener((BuyButton) widgets.rewardButton, new Runnable() {
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				hide(closeCallback);
			}
		});
		bindClickListener((BuyButton) widgets.day7Group, new Runnable() {
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				// hide(null) keeps closeCallback from running here; it is given to the buy dialog
				// on the next line to run instead.
				hide(null);
				((BaseDialog) new BuySavingCoinsDialog().build(getStage())).setCloseCallback(closeCallback);
			}
		});
	}
}
