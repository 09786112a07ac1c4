/*
 * Disabled counter for the PK score kept in UserData preferences under the key score. addValue
 * writes score plus delta, flushes the preferences explicitly, then refreshes the label.
 */
package app.reward;

import app.userdata.UserData;
import app.resource.PreferencesUtil;
import app.resource.UiLoader;

public class ScorePkItem extends BaseRewardItem {
	public ScorePkItem(){
		super(false);
	}

	@Override
	public void bindUI() {
		UiLoader.bind(this,"myPKScoreItem");
	}
	
	@Override
	public void addValue(int delta) {
		UserData userData = UserData.getInstance();
		int score = PreferencesUtil.getInt(userData.prefs,"score",0);
		PreferencesUtil.putInt(userData.prefs,"score",score+delta,false);
		userData.prefs.flush();
		refresh();
	}

	@Override
	public void refresh() {
		value = PreferencesUtil.getInt(UserData.getInstance().prefs,"score",0);
		valueLabel.setText(""+value);
	}
}
