/*
 * Counter of saved coins, capped at BuyCoinType.savingCoin.count and shown as both a number and a
 * progress bar whose maximum is that cap. addValue adds to the stored total, clamps at the cap and
 * refreshes. When full, the number is replaced by a full label and the add button appears.
 */
package app.reward;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.ProgressBar;
import app.dailycheckin.PlayerData;
import app.dialog.BuySavingCoinsDialog;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;

/** 节省硬币项目进度/ buy */
public class SavingCoinItem extends BaseRewardItem {
	public ProgressBar progressBar;
	public Label fullLabel;
	public SavingCoinItem(boolean enabled){
		super(enabled);
	}

	@Override
	public void bindUI() {
		UiLoader.bind(this,"mySavingCoinItem");
	}
	
	@Override
	public void initUI() {
		super.initUI();
		progressBar = (ProgressBar) findActor("progressBar");
		progressBar.maxValue = BuyCoinType.savingCoin.count;
		progressBar.setProgress(0);
		fullLabel = (Label) findActor("fullLabel");
	}

	@Override
	public void addValue(int delta) {
		PlayerData playerData = PlayerData.getInstance();
		int savingCoins = playerData.getSavingCoins();
		savingCoins+=delta;
		// For example, with a cap of 1000, a stored 950 plus a delta of 80 stores 1000.
		if(savingCoins>=BuyCoinType.savingCoin.count) savingCoins = BuyCoinType.savingCoin.count;
		playerData.setSavingCoins(savingCoins);
		refresh();
	}

	@Override
	public void refresh() {
		value = PlayerData.getInstance().getSavingCoins();
		valueLabel.setText(""+value);
		progressBar.setValue(value);
		boolean full =  value>=BuyCoinType.savingCoin.count;
		// This overrides the enabled-based visibility set in initUI: the add button shows only
		// when full. Clicks still depend on enabled.
		addButton.setVisible(full);
		fullLabel.setVisible(full);
		valueLabel.setVisible(!full);
	}

	@Override
	public void onActivated() {
		SoundManager.playSound("common/sound.button.click");
		Stage stage = this.getStage();
		if(null!=stage){
			BaseDialog dialog = (BaseDialog)(new BuySavingCoinsDialog().build(stage));
			dialog.setCloseCallback(closeCallback);
			UiUtils.showDialog(dialog,stage);
		}
	}
}
