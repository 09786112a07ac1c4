/*
 * Counter for the player's star total; addValue stores stars plus delta in player data and
 * refreshes. The no-argument constructor creates a disabled item.
 */
package app.reward;

import app.dailycheckin.PlayerData;
import app.resource.UiLoader;

/** 星星的数量 */
public class StarItem extends BaseRewardItem {
	public StarItem(boolean enabled){
		super(enabled);
	}

	@Override
	public void bindUI() {
		UiLoader.bind(this,"myStarItem");
	}
	
	@Override
	public void addValue(int delta) {
		PlayerData playerData = PlayerData.getInstance();
		playerData.setStars(playerData.getStars()+delta);
		refresh();
	}

	@Override
	public void refresh() {
		value = PlayerData.getInstance().getStars();
		valueLabel.setText(""+value);
	}

	public StarItem(){
		super(false);
	}
}
