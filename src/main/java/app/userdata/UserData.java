/*
 * Lazily creates one UserData that reads and writes a Preferences file through PreferencesUtil. PK
 * info is rebuilt from four int keys on every get, and written back as one batch followed by a
 * single flush. Booster counts are plain int keys named by booster code in the same file. Two
 * static helpers give a PK player's starting HP and pick a random pet type.
 */
package app.userdata;

import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.pk.core.restful.entities.PKInfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

import app.resource.PreferencesUtil;
import config.GameConfig;

/**
 * Singleton over one libGDX Preferences file named gameName + "_userData": the local PK info
 * (keys id, userId, score, playTimes) and the PK booster counts (one key per booster code).
 */
public class UserData {

	public static UserData instance;
	/**
	 * The file is opened when the instance is created, so Gdx.app must exist before the first
	 * getInstance.
	 */
	public Preferences prefs = Gdx.app.getPreferences(GameConfig.gameName + "_userData");

	public static synchronized UserData getInstance() {
		if (instance == null) {
			instance = new UserData();
		}
		return instance;
	}

	/**
	 * The stored PK info; id and userId are null while the server has not given one.
	 */
	public PKInfo getPkInfo() {
		PKInfo pkInfo = new PKInfo();
		int id = PreferencesUtil.getInt(prefs, "id", 0);
		int userId = PreferencesUtil.getInt(prefs, "userId", 0);
		// 0 stands for "no id" in both directions: savePkInfo writes 0 for null, and this turns 0
		// or below back into null, while score and playTimes keep 0 as a real value.
		pkInfo.setId(id > 0 ? id : null);
		pkInfo.setUserId(userId > 0 ? userId : null);
		pkInfo.setScore(PreferencesUtil.getInt(prefs, "score", 0));
		pkInfo.setPlayTimes(PreferencesUtil.getInt(prefs, "playTimes", 0));
		return pkInfo;
	}

	public PKInfo getPKInfo() {
		return getPkInfo();
	}

	public void savePkInfo(PKInfo pkInfo) {
		PreferencesUtil.putInt(prefs, "id", intOrZero(pkInfo.getId()), false);
		PreferencesUtil.putInt(prefs, "userId", intOrZero(pkInfo.getUserId()), false);
		PreferencesUtil.putInt(prefs, "score", intOrZero(pkInfo.getScore()), false);
		PreferencesUtil.putInt(prefs, "playTimes", intOrZero(pkInfo.getPlayTimes()), false);
		// All four keys are stored before this single flush.
		prefs.flush();
	}

	public void savePKInfo(PKInfo pkInfo) {
		savePkInfo(pkInfo);
	}

	public int getBoosterCount(String code) {
		return PreferencesUtil.getInt(prefs, code, 0);
	}

	public void addBooster(String code, int n) {
		// A negative n subtracts, and the sum is stored as computed; a count of 3 with n -5 stores
		// -2.
		PreferencesUtil.putInt(prefs, code, getBoosterCount(code) + n, true);
	}

	/**
	 * Starting HP of a PK player whose pet has the given level: 100, and 10 more a level.
	 */
	public static int getHpByLevel(int level) {
		// Level 1 gives 100 and level 5 gives 140; level 0 gives 90.
		return 100 + 10 * (level - 1);
	}

	public static PetType randomPetType() {
		PetType[] types = PetType.values();
		// MathUtils.random(int) includes its bound, so length - 1 gives every constant an equal
		// chance.
		return types[MathUtils.random(types.length - 1)];
	}

	private static int intOrZero(Integer value) {
		return value == null ? 0 : value;
	}
}
