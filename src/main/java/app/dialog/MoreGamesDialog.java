/*
 * Shows the more-games page: bindUI loads its layout and binds the DailyCheckIn(5) widget set to
 * it, and initUI stores false under "newGame_ChoosePuzzle" in the settings preferences.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import app.dailycheckin.DailyCheckIn;
import app.dailycheckin.PlayerData;
import app.resource.PreferencesUtil;
import app.resource.UiLoader;

/**
 * The home's "more games" page. Opening it clears the button's "new" tag
 * (MoreGamesWidget.refreshNewTag reads "newGame_ChoosePuzzle").
 */
public class MoreGamesDialog extends PopDialog {
	public DailyCheckIn view = new DailyCheckIn(5);

	@Override
	public void bindUI() {
		UiLoader.loadDialog(this, "ui/dialog/more_games_dialog.xml");
		// Runs after loadDialog so the actors it binds already exist.
		view.bindActors(this);
	}

	@Override
	public void initUI() {
		PreferencesUtil.putBoolean(PlayerData.getInstance().settingPrefs, "newGame_ChoosePuzzle", false, true);
	}
}
