/*
 * Single store of the player's local state, backed by three libGDX Preferences files named after
 * the app; the methods here read and write the settings file, except getLevelRecord, which reads
 * the data file. Simple getters and setters map one key each, and the setters pass true as
 * PreferencesUtil's final flag. loadUser gathers stored keys into a fresh PlayerProfile and
 * SocializeUser, and saveUser writes them back and then flushes, so the two must keep matching key
 * names. Daily counters are stored as "yyyyMMdd,count" and read as 0 on any other day.
 */
package app.dailycheckin;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import config.GameConfig;
import app.level.LevelRecord;
import app.model2.PlayerProfile;
import app.resource.Logger;
import app.resource.NumberParser;
import app.resource.PreferencesUtil;

public class PlayerData{
	public static PlayerData instance;
	public Preferences settingPrefs;
	public Preferences dataPrefs;
	public Preferences resultPrefs;

	/**
	 * The day stamp is compared as a string, so a stored daily count is valid only while the
	 * device's local date matches it.
	 */
	public DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	/**
	 * Synchronized so that concurrent first calls share one instance; the constructor needs
	 * Gdx.app to be set.
	 */
	public synchronized static PlayerData getInstance() {
		if (instance == null)
			instance = new PlayerData();
		return instance;
	}

	public PlayerData() {
		settingPrefs = Gdx.app.getPreferences(GameConfig.appName + "_gameSetting");
		dataPrefs = Gdx.app.getPreferences(GameConfig.appName + "_gameData");
		resultPrefs = Gdx.app.getPreferences(GameConfig.appName + "_gameResult");
	}

	public void setCoins(int coins) {
		PreferencesUtil.setInt(settingPrefs, "coins", coins, true);
	}

	public void setLives(int lives) {
		PreferencesUtil.setInt(settingPrefs, "lives", lives, true);
	}

	public void setSavingCoins(int savingCoins) {
		PreferencesUtil.setInt(settingPrefs, "savingCoins", savingCoins, true);
	}

	public void setStars(int stars) {
		PreferencesUtil.setInt(settingPrefs, "stars", stars, true);
	}

	public void setUnlimitedLifeExpireTime(long time) {
		PreferencesUtil.setLong(settingPrefs, "unlimitedLifeExpireTime", time, true);
	}
	
	public void updateOnlineTime2() {
		PlayerProfile playerProfile = loadUser();
		SocializeUser user = playerProfile.user;
		long curTime=getTimeSinceStart();
		//更新APP使用时长(毫秒)
		String onlineTime=PreferencesUtil.getString(settingPrefs, "onlineTime", "00:00:00");
		long gameTime=0;
		// Accepts h:m:s, m:s or bare seconds; for example 01:02:03 gives 3600+120+3 = 3723
		// seconds, and any other number of parts leaves 0.
		if(onlineTime!=null&&!onlineTime.isEmpty()){
			String [] times = onlineTime.split(":");
			if(times.length==3){
				gameTime=PreferencesUtil.parseInt(times[0])*60*60+PreferencesUtil.parseInt(times[1])*60+PreferencesUtil.parseInt(times[2]);
			}
			else if(times.length==2){
				gameTime=PreferencesUtil.parseInt(times[0])*60+PreferencesUtil.parseInt(times[1]);
			}
			else if(times.length==1){
				gameTime=PreferencesUtil.parseInt(times[0]);
			}
		}
		// Seconds are turned into milliseconds before the session time is added; for example 3723
		// s plus 5000 ms gives 3728000 ms, which formatTime turns into the stored text.
		gameTime=1000*gameTime+curTime;
		user.setOnlineTime(PreferencesUtil.formatTime(gameTime));
		
		Logger.info("updateOnlineTime() - user=" + playerProfile.user);
		// saveUser writes onlineTime back, so the next call starts from the new total; startTime
		// is then reset so the same session span is not counted twice.
		saveUser(playerProfile);
		
		//重置
		PreferencesUtil.setLong(settingPrefs, "startTime",System.currentTimeMillis(), true);
		
	}



	/**
	 * Clamps at zero; for example 30 coins minus a price of 50 stores 0, while a negative price
	 * adds coins.
	 */
	public void consumeCoins(int price) {
		int coins = getCoins();
		coins -= price;
		if (coins < 0) {
			coins = 0;
		}
		setCoins(coins);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return PreferencesUtil.getBoolean(settingPrefs, key, defaultValue);
	}

	public int getInt(String key) {
		return PreferencesUtil.getInt(settingPrefs, key, 0);
	}
	public int getCoins() {
		return PreferencesUtil.getInt(settingPrefs, "coins", 0);
	}
	/**
	 * Reads a "stamp,count" value: today's stamp followed by ",3" returns 3, a stamp from another
	 * day returns 0, and a value with no comma throws inside the try, is logged, and returns 0.
	 */
	public int getDailyCount(String key) {
		String v = PreferencesUtil.getString(settingPrefs, key,null);
		if(v==null)
			return 0;
		
		try{
			String[] arr = v.split(",");
			String d = arr[0];
			int num = NumberParser.parseInt(arr[1]);
			String today = dateFormat.format(new Date());					
			if(today.equals(d)){
				return num;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Maps null boxed fields to 0 so that saveUser can store absent values.
	 */
	public final int unboxOrZero(Integer value){
		return value!=null?value.intValue():0;
	}

	/**
	 * Level records live in the data file under the level number as key, in score|stars or
	 * score|stars|extra form; for example "1200|3" yields score 1200 and 3 stars.
	 */
	public LevelRecord getLevelRecord(int level) {
		String text = PreferencesUtil.getString(dataPrefs, level + "", null);
		LevelRecord r = null;
		if(text != null && !"".equals(text)){
			String [] arr = text.split("\\|");
			if(arr != null){
				// Any other field count still returns a LevelRecord with default fields and no
				// level set, while a missing or empty value returns null.
				r = new LevelRecord();
				if(arr.length == 2){
					r.score = NumberParser.parseInt(arr[0]);
					r.stars = NumberParser.parseInt(arr[1]);
					r.level = level;
				}else if (arr.length == 3){
					r.score = NumberParser.parseInt(arr[0]);
					r.stars = NumberParser.parseInt(arr[1]);
					r.extra = arr[2];
					r.level = level;
				}				
			}
		}
		return r;
	}

	public int getLives() {
		return PreferencesUtil.getInt(settingPrefs, "lives", 0);
	}

	/**
	 * One past the highest passed level; for example passLevel 4 gives 5, and nothing stored gives
	 * 1.
	 */
	public int getCurrentLevel() {
		return getPassLevel() + 1;
	}

	public int getPassLevel() {
		return PreferencesUtil.getInt(settingPrefs, "passLevel", 0);
	}

	/**
	 * 获取自启动到目前的毫秒数
	 */
	public long getTimeSinceStart() {
		// Defaulting to the current time makes the result about 0 when startTime was never stored.
		long startTime = PreferencesUtil.getLong(settingPrefs, "startTime", System.currentTimeMillis());
		long gameTime = System.currentTimeMillis() - startTime;
		return gameTime;
	}
	public final String generateHeadPicFileName(SocializeUser user){
		// This random value in 1..55 is kept only when the display name is null.
		int rd = MathUtils.random(1, 55);
		String trimDisplayName = user.getDisplayName();
		// 有昵称则从昵称中获取随机种子，否则随机生成
		rd = trimDisplayName != null ? Math.abs(trimDisplayName.hashCode()) % 55 + 1  : rd;
		return "head"+rd;
	}

	public int getSavingCoins() {
		return PreferencesUtil.getInt(settingPrefs, "savingCoins", 0);
	}

	public int getStars() {
		return PreferencesUtil.getInt(settingPrefs, "stars", 0);
	}
	
	public String getString(String key) {
		return PreferencesUtil.getString(settingPrefs, key, null);
	}
	
	/**
	 * Same day-stamped format as getDailyCount, read from the fixed key watchAdGetLives.
	 */
	public int getWatchAdLives() {
		String v = PreferencesUtil.getString(settingPrefs, "watchAdGetLives",null);
		if(v==null)
			return 0;
		try{
			String[] arr = v.split(",");
			String d = arr[0];
			int num = NumberParser.parseInt(arr[1]);
			String today = dateFormat.format(new Date());					
			if(today.equals(d)){
				return num;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return 0;
	}
	
	public long getUnlimitedLifeExpireTime() {
		return PreferencesUtil.getLong(settingPrefs, "unlimitedLifeExpireTime", 0);
	}

	/**
	 * Read, add and write with no clamping; a missing key counts as 0.
	 */
	public void addToInt(String key, int count) {
		int oldCount = PreferencesUtil.getInt(settingPrefs, key, 0);
		int newCount = oldCount + count;
		PreferencesUtil.setInt(settingPrefs, key, newCount, true);
	}

	public void addCoins(int coins) {
		int currCoins = getCoins();
		setCoins(currCoins + coins);
	}
	
	/**
	 * Restarts from 0 on a new day because getDailyCount ignores an old stamp; for example
	 * yesterday's 5 plus 2 stores today's stamp with 2.
	 */
	public void addDailyCount(String key,int count) {
		int c = getDailyCount(key);
		int nc = c+count;
		String v = dateFormat.format(new Date())+","+nc;
		PreferencesUtil.setString(settingPrefs,key, v, true);
	}

	public void addLives(int lives) {
		int currLives = getLives();
		setLives(currLives + lives);
	}

	/**
	 * Builds a fresh profile from the stored keys on every call; changes made to it persist only
	 * through saveUser.
	 */
	public PlayerProfile loadUser() {
		PlayerProfile playerProfile = new PlayerProfile();

		SocializeUser user = new SocializeUser();
		user.setId(NumberParser.parseInt(PreferencesUtil.getString(settingPrefs, "id", "0")));
		user.setChannalUserId(PreferencesUtil.getString(settingPrefs, "channalUserId", null));
		user.setChannalCode(PreferencesUtil.getString(settingPrefs, "channalCode", null));
		user.setUsername(PreferencesUtil.getString(settingPrefs, "username", null));
		user.setDisplayName(PreferencesUtil.getString(settingPrefs, "displayName", null));
		user.setGender(PreferencesUtil.getInt(settingPrefs, "gender", 0));
		user.setPassLevel(PreferencesUtil.getInt(settingPrefs, "passLevel", 0));
		user.setChallengeLevel(PreferencesUtil.getInt(settingPrefs, "challengeLevel", 0));
		user.setScore(PreferencesUtil.getInt(settingPrefs, "score", 0));
		user.setCoin(PreferencesUtil.getInt(settingPrefs, "coins", 0));
		user.setStar(PreferencesUtil.getInt(settingPrefs, "stars", 0));
		user.setSavingCoin(PreferencesUtil.getInt(settingPrefs, "savingCoins", 0));
		user.setHeadPicFileName(PreferencesUtil.getString(settingPrefs, "headPicFileName", null));
		user.setRemoveAd(PreferencesUtil.getInt(settingPrefs, "removeAd", 0));
		user.setBeginnerPack(PreferencesUtil.getInt(settingPrefs, "beginnerPack", 0));
		user.setCrack(PreferencesUtil.getInt(settingPrefs, "crack", 0));
		user.setOnlineTime(PreferencesUtil.getString(settingPrefs, "onlineTime","00:00:00"));
		user.setSuccTimes(PreferencesUtil.getInt(settingPrefs, "succTimes", 0));
		user.setFailTimes(PreferencesUtil.getInt(settingPrefs, "failTimes", 0));
		user.setTotalTimes(PreferencesUtil.getInt(settingPrefs, "totalTimes", 0));

		// 道具数量统一处理
		String boosterInfo = "";
		for (BoosterType boosterType : BoosterType.values()) {
			int count = PreferencesUtil.getInt(settingPrefs, boosterType.code, 0);
			String countInfo = boosterType.code + ":" +count;
			boosterInfo += countInfo + ";";
		}
		// 去掉相聚分割符
		boosterInfo = boosterInfo.endsWith(";")? boosterInfo.substring(0, boosterInfo.length()-1) : boosterInfo;
		user.setBoosterInfo(boosterInfo);

		// 缺省头像图片名称
		if (user.getHeadPicFileName() == null || "".equals(user.getHeadPicFileName().trim()) || !user.getHeadPicFileName().startsWith("head")) {
			user.setHeadPicFileName(generateHeadPicFileName(user));
		}

		playerProfile.user = user;
		// Profile fields are read from keys with other names: level from lives, needsSync from
		// initLives, lastSyncTime from lastPlayTime, createTime from lastLostLifeTime, vipLevel
		// from comment and nickname from language; saveUser writes the same pairs back.
		playerProfile.level = PreferencesUtil.getInt(settingPrefs, "lives", 0);
		playerProfile.needsSync = PreferencesUtil.getBoolean(settingPrefs, "initLives", false);
		playerProfile.lastSyncTime = PreferencesUtil.getLong(settingPrefs, "lastPlayTime", 0L);
		playerProfile.createTime = PreferencesUtil.getLong(settingPrefs, "lastLostLifeTime", 0L);
		playerProfile.vipLevel = PreferencesUtil.getInt(settingPrefs, "comment", 0);
		playerProfile.nickname = PreferencesUtil.getString(settingPrefs, "language", "");
		// Booster counts are also kept per type in boosterCounts, read from the same keys that
		// boosterInfo uses.
		for (BoosterType boosterType : BoosterType.values()) {
			int count = PreferencesUtil.getInt(settingPrefs, boosterType.code, 0);
			playerProfile.boosterCounts.put(boosterType, count);
		}

		return playerProfile;
	}

	/**
	 * Every field is written with the final flag false, and flush is called once at the end.
	 */
	public void saveUser(PlayerProfile playerProfile) {
		SocializeUser user = playerProfile.user;
		//保存用户信息
		Logger.info("saveCurrUser() - user=" + user);
		// 缺省头像图片名称
		if (user.getHeadPicFileName() == null || "".equals(user.getHeadPicFileName().trim()) || !user.getHeadPicFileName().startsWith("head")) {
			user.setHeadPicFileName(generateHeadPicFileName(user));
		}

		//保存用户信息
		PreferencesUtil.setInt(settingPrefs, "id", unboxOrZero(user.getId()), false);
		PreferencesUtil.setString(settingPrefs, "channalUserId", nonNullString(user.getChannalUserId()), false);
		PreferencesUtil.setString(settingPrefs, "channalCode", nonNullString(user.getChannalCode()), false);
		PreferencesUtil.setString(settingPrefs, "username", nonNullString(user.getUsername()), false);
		PreferencesUtil.setString(settingPrefs, "displayName", nonNullString(user.getDisplayName()), false);
		PreferencesUtil.setInt(settingPrefs, "gender", unboxOrZero(user.getGender()), false);
		PreferencesUtil.setInt(settingPrefs, "passLevel", unboxOrZero(user.getPassLevel()), false);
		PreferencesUtil.setInt(settingPrefs, "challengeLevel", unboxOrZero(user.getChallengeLevel()), false);
		PreferencesUtil.setInt(settingPrefs, "score", unboxOrZero(user.getScore()), false);
		PreferencesUtil.setInt(settingPrefs, "coins", unboxOrZero(user.getCoin()), false);
		PreferencesUtil.setInt(settingPrefs, "stars", unboxOrZero(user.getStar()), false);
		PreferencesUtil.setInt(settingPrefs, "savingCoins", unboxOrZero(user.getSavingCoin()), false);
		PreferencesUtil.setString(settingPrefs, "headPicFileName", nonNullString(user.getHeadPicFileName()), false);
		PreferencesUtil.setInt(settingPrefs, "removeAd", unboxOrZero(user.getRemoveAd()), false);
		PreferencesUtil.setInt(settingPrefs, "beginnerPack", unboxOrZero(user.getBeginnerPack()), false);
		PreferencesUtil.setInt(settingPrefs, "crack", unboxOrZero(user.getCrack()), false);
		PreferencesUtil.setString(settingPrefs, "onlineTime", nonNullString(user.getOnlineTime()), false);
		PreferencesUtil.setInt(settingPrefs, "succTimes", unboxOrZero(user.getSuccTimes()), false);
		PreferencesUtil.setInt(settingPrefs, "failTimes", unboxOrZero(user.getFailTimes()), false);
		PreferencesUtil.setInt(settingPrefs, "totalTimes", unboxOrZero(user.getTotalTimes()), false);

		// 道具数量统一处理
		String boosterInfo = user.getBoosterInfo();
		// Parses boosterInfo back into per-code keys: "codeA:1;codeB:0" sets both codes, a lone
		// "codeA:1" sets one, and pieces without a colon are skipped; an exception is logged and
		// ends the remaining pairs.
		if (boosterInfo != null && !"".equals(boosterInfo)) {
			try {
				if (boosterInfo.contains(";")) {
					String[] countArr = boosterInfo.split(";");
					for (String c : countArr) {
						if (c.contains(":")) {
							String[] cArr = c.split(":");
							String code = cArr[0];
							int count = NumberParser.parseInt(cArr[1]);
							PreferencesUtil.setInt(settingPrefs, code, count, false);
						}
					}
				} else {
					if (boosterInfo.contains(":")) {
						String[] cArr = boosterInfo.split(":");
						String code = cArr[0];
						int count = NumberParser.parseInt(cArr[1]);
						PreferencesUtil.setInt(settingPrefs, code, count, false);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		PreferencesUtil.setInt(settingPrefs, "lives", playerProfile.level, false);
		PreferencesUtil.setBoolean(settingPrefs, "initLives", playerProfile.needsSync, false);
		PreferencesUtil.setLong(settingPrefs, "lastPlayTime", playerProfile.lastSyncTime, false);
		PreferencesUtil.setLong(settingPrefs, "lastLostLifeTime", playerProfile.createTime, false);
		PreferencesUtil.setInt(settingPrefs, "comment", playerProfile.vipLevel, false);
		PreferencesUtil.setString(settingPrefs, "language", playerProfile.nickname, false);
		// This runs after boosterInfo is parsed, so a count present in boosterCounts overrides the
		// string's value for the same type.
		for (BoosterType boosterType : BoosterType.values()) {
			Integer booster = playerProfile.boosterCounts.get(boosterType);
			if (booster != null) {
				PreferencesUtil.setInt(settingPrefs, boosterType.code, booster, false);
			}
		}
		settingPrefs.flush();
	}

	public final String nonNullString(String value){
		return value!=null?value:"";
	}

	/**
	 * Stores under the given key with the same final flag as the other setters.
	 */
	public void setInt(String key, int dataVO) {
		PreferencesUtil.setInt(settingPrefs, key, dataVO, true);
	}
}
