/*
 * Read-only counter showing the sum of every booster count stored in player data; it is built
 * disabled, so clicks are ignored.
 */
package app.reward;

import cn.lorrolix.entities.BoosterType;

import app.dailycheckin.PlayerData;
import app.resource.UiLoader;

/** 道具总数 */
public class BoosterItem extends BaseRewardItem {
	public BoosterItem(){
		super(false);
	}

	@Override
	public void bindUI() {
		UiLoader.bind(this,"myBoosterItem");
	}

	
	@Override
	public void refresh() {
		PlayerData playerData = PlayerData.getInstance();
		// The total is reset before summing so repeated refresh calls don't accumulate.
		value = 0;
		for(BoosterType boosterType: BoosterType.values()) value+=playerData.getInt(boosterType.code);
		valueLabel.setText(""+value);
	}
}
