/*
 * Limits the pet upgrade guide to three showings: check passes while the count stored under KEY is
 * below TIMES, with no other condition, and afterCheck adds one to that count.
 */
package cn.lorrolix.common.guide.checkers;

import app.resource.Logger;
import app.resource.PreferencesUtil;

import guide.Checker;

import app.dailycheckin.PlayerData;

public class PetUpgradeChecker extends Checker {
	//引导次数存储的key值
	private static final String KEY = "__times_PetUpgradeChecker";
	//引导总次数
	private static final int TIMES = 3;
	@Override
	public void afterCheck() {
		int times = Integer.valueOf(PreferencesUtil.getInt(PlayerData.getInstance().settingPrefs, KEY, 0));
		PreferencesUtil.setInt(PlayerData.getInstance().settingPrefs, KEY, times + 1, true);
	}

	@Override
	public boolean check() {
		Logger.info("PetUpgradeChecker() - check");
		int timesA = Integer.valueOf(PreferencesUtil.getInt(PlayerData.getInstance().settingPrefs, KEY, 0));
		return timesA < TIMES;
	}
}
