/*
 * Shortens a pet's remaining upgrade time. One option plays an ad for plus15Min. Three others
 * spend coins for plus30Min, plus1Hour and plus1Day through buySpeed, which flies a coin to the
 * chosen option and schedules SpeedBuyRunnable and CloseSpeedRunnable. Both paths end in
 * applySpeed, which lowers pet.upgradeDifferSeconds and saves the pet. act shows the remaining
 * time every frame.
 */
package pet.dialogs;

import level.data.ActorFactory;

import cn.lorrolix.petsystem.enums.SpeedType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import model.PetData;

import app.dailycheckin.PlayerData;
import app.dialog.BaseDialog2;
import app.dialog.BuyCoinDialog;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.DialogViews;
import account.AccountManager;
import pet.PetManager;

public class SpeedPetDialog extends BaseDialog2 {
	public static final int NO_VALUE=0;

	public DialogViews view = new DialogViews(1);

	/**
	 * act only updates the time label while this is set; applySpeed reads it directly.
	 */
	public PetData pet;

	public SpeedPetDialog(PetData pet) {
		super(true);
		this.pet = pet;
	}

	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/speed_pet_dialog.xml");
	}

	@Override
	public void initUI() {
		view.bindActors(this);

		// Prices shown for the three coin options, in order 30 minutes, 1 hour, 1 day; the ad
		// option shows no price.
		view.infoLabel.setText("X" + SpeedType.plus30Min.price);
		view.levelLabel.setText("X" + SpeedType.plus1Hour.price);
		view.difficultyLabel.setText("X" + SpeedType.plus1Day.price);

		setBusy(false);

		bindButtons();
		bindCloseButton();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Recomputed every frame; the seconds are converted to milliseconds for formatTime.
		if(pet != null) {
			//更新剩余时间标签
			String text = PreferencesUtil.formatTime(PetManager.getUpgradeRemainingSeconds(pet) * 1000);
			((Label)view.watchAdGroup).setText(text);
		}
	}

	@Override
	public void bindListeners() {
		view.buyGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				PreferencesUtil.trackAction(view.buyGroup, "action_common/ActorClicked");

				// Free option with no coin check; with no ad ready, a click only plays the sound
				// and records the tap.
				SpeedCallback callback = new SpeedCallback(SpeedPetDialog.this, SpeedType.plus15Min.minutes);
				if(AccountManager.isAdReady()) {
					AccountManager.showAd(callback);
				}
			}
		});

		view.dialogGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				PreferencesUtil.trackAction(view.dialogGroup, "action_common/ActorClicked");

				// Each coin option passes its price, its minutes and the actor the coin flies to.
				buySpeed(SpeedPetDialog.this, SpeedType.plus30Min.price, SpeedType.plus30Min.minutes, view.dialogBg);
			}
		});

		view.difficultyGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				PreferencesUtil.trackAction(view.difficultyGroup, "action_common/ActorClicked");

				buySpeed(SpeedPetDialog.this, SpeedType.plus1Hour.price, SpeedType.plus1Hour.minutes, view.difficultyLabelBg);
			}
		});

		view.pointerGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				PreferencesUtil.trackAction(view.pointerGroup, "action_common/ActorClicked");

				buySpeed(SpeedPetDialog.this, SpeedType.plus1Day.price, SpeedType.plus1Day.minutes, view.targetDescImg);
			}
		});
	}

	/**
	 * With enough coins it locks touch and starts a coin flight whose first action applies the
	 * purchase, then closes after 1 s. Otherwise it opens a coin shop on the stage, and closing
	 * the shop rebinds the close button.
	 */
	public static void buySpeed(SpeedPetDialog dialog, int price, final int speedUpMinutes, Actor targetActor){
		//购买加速
		if(PlayerData.getInstance().getCoins() >= price) {
			// Touch stays off; the dialog is hidden afterwards, not unlocked.
			dialog.setCanTouch(false);

			RunnableAction a1 = Actions.run(new SpeedBuyRunnable(dialog, price, speedUpMinutes));

			SoundManager.playSound("common/sound.buy.success");
			//购买成功，增加动画
			Actor coin = ActorFactory.createActor("coin");
			Vector2 cloud = dialog.coinItem.iconStageCenter();
			coin.setPosition(cloud.x, cloud.y, Align.center);
			UiUtils.prepareCoin(coin);
			dialog.getStage().addActor(coin);

			Vector2 targetPos = targetActor.localToStageCoordinates(new Vector2(targetActor.getWidth()/2, targetActor.getHeight()/2));
			// a1 runs on the coin's first act, so the purchase is applied before the 0.6 s flight,
			// which is only visual.
			coin.addAction(Actions.sequence(
					a1,
					Actions.moveToAligned(targetPos.x, targetPos.y, Align.center, 0.6f, Interpolation.exp5),
					Actions.removeActor()
			));

			// 1 s outlasts the 0.6 s flight, so the coin reaches its target before the dialog
			// hides.
			dialog.addAction(Actions.delay(1, Actions.run(new CloseSpeedRunnable(dialog))));
		}else {
			SoundManager.playSound("common/sound.button.click");

			dialog.closeOpenPopups();
			// Built on the stage itself, where BuySoapDialog builds its coin shop inside the
			// dialog.
			BuyCoinDialog buyCoinDialog = (BuyCoinDialog) new BuyCoinDialog(true).build(dialog.getStage());
			buyCoinDialog.setCloseCallback(new CloseDialogRunnable(dialog));
		}
	}

	/**
	 * Lowers the remaining upgrade seconds, clamped at 0, and saves the pet. Example: 5400 s left
	 * minus 30 minutes (1800 s) leaves 3600; 1200 s left would give −600, stored as 0.
	 */
	public static void applySpeed(SpeedPetDialog dialog, int minutes){
		//更新升级的剩余时间
		PetData pet = dialog.pet;
		int remain = pet.upgradeDifferSeconds - minutes*60;
		pet.upgradeDifferSeconds = remain < 0 ? 0 : remain;
		PetManager.getInstance().savePetData(dialog.pet);
	}
}
