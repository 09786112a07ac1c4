/*
 * Keeps a player's pets, item counts and gift timers in a libGDX Preferences store, converting
 * between the stored strings, the PetInfo/PetSystem entities and the PetData/PetSystemData models.
 * Each pet is one "|"-separated string of eleven fields under its type code, while system values
 * use fixed keys and the food and soap maps are stored as "code:count" lists through encodeCounts
 * and decodeCounts. Most getters reread storage and most setters write back at once, so a change
 * runs as load, modify, save, with no copy cached between calls. Time checks compare stored
 * millisecond timestamps with System.currentTimeMillis.
 */
package pet;

import model.PetData;
import model.PetSystemData;
import model.PendingGiftData;

import config.GameConfig;

import cn.lorrolix.petsystem.enums.FoodType;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.enums.SoapType;
import cn.lorrolix.petsystem.restful.entities.PetInfo;
import cn.lorrolix.petsystem.restful.entities.PetSystem;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import app.resource.Logger;
import app.resource.NumberParser;
import app.resource.PreferencesUtil;

import app.dailycheckin.PlayerData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PetManager {

	public static PetManager instance;
	/**
	 * Opened when the singleton is constructed, under the game name plus a "_petSystem" suffix, so
	 * Gdx.app must already exist by then.
	 */
	public Preferences prefs = Gdx.app.getPreferences(GameConfig.gameName + "_petSystem");

	public static synchronized PetManager getInstance() {
		if (instance == null) {
			instance = new PetManager();
		}
		return instance;
	}

	/**
	 * 编码：将 Map<String, Integer> 转为 "key:value,key:value" 字符串
	 */
	public static String encodeCounts(Map<String, Integer> map) {
		// Appends "key:value," for each entry and strips the final comma, e.g. {a=2, b=3} gives
		// "a:2,b:3" in the map's iteration order; a null or empty map gives "".
		String s = "";
		if (map != null && map.size() > 0) {
			for (String key : map.keySet()) {
				s += key + ":" + map.get(key) + ",";
			}
		}
		return s.endsWith(",") ? s.substring(0, s.length()-1) : s;
	}

	/**
	 * 解码：从字符串还原 Map<String, Integer>
	 */
	public static Map<String, Integer> decodeCounts(String str) {
		Map<String, Integer> map = new HashMap<>();
		if (str != null && str.length() > 0) {
			// Splits entries on "," and each entry on ":", e.g. "a:2,b:3" gives {a=2, b=3}; a
			// single entry takes the else branch. Every entry must contain ":", and a repeated key
			// keeps its last value.
			if (str.contains(",")) {
				String[] arr = str.split(",");
				if (arr != null && arr.length > 0) {
					for (String key : arr) {
						String[] arr2 = key.split(":");
						map.put(arr2[0], NumberParser.parseInt(arr2[1]));
					}
				}
			} else {
				String[] arr2 = str.split(":");
				map.put(arr2[0], NumberParser.parseInt(arr2[1]));
			}
		}
		return map;
	}

	/**
	 * 小工具：按宠物类型和等级获取头像名称
	 */
	public static String getPetHeadName(PetType pet, int level) {
		// Levels outside 1..15 are clamped, e.g. 20 gives "petHeadA15"; any other type gets the
		// default name.
		level = MathUtils.clamp(level, 1, 15);
		if (pet == PetType.petA) return "petHeadA" + level;
		else if (pet == PetType.petB) return "petHeadB" + level;
		else if (pet == PetType.petC)return "petHeadC" + level;
		return "petHeadDefault";
	}

	public static String randomName() {
		String[] names = new String[] {"Cassiel", "Bella", "Ciel", "Nana", "Miya", "Tobey", "Cathy", "Florence", "Elma",
				"Tabitha", "Gail", "Agatha", "Tracy", "Gemma", "Fay", "Elaine", "Sylvia", "Afra", "Tina", "Thera",
				"Chloe", "Tiffany", "Eleanore", "Bernice", "Bess", "Tess", "Alexia", "Trista", "Cherry", "Tammy",
				"Eileen", "Hannah", "Dawn", "Darlene", "Debby", "Cecilia", "Suzanne", "Fanny", "Theresa", "Alice",
				"Teresa", "Rachel", "Sally", "Page", "Renata", "Regina", "Patricia", "Pag", "Claire", "Sandra", "Rita",
				"Olive", "Pandora", "Clara", "Max", "Lucy", "Kitty", "Tiger", "Smokey", "Sophie"};
		// MathUtils.random(int, int) includes both bounds, hence length - 1.
		return names[MathUtils.random(0, names.length - 1)];
	}


	/**
	 * 小工具：按宠物数量和最后宠物等级获取头像名称
	 */
	public static String getPetHeadNameForSystem(PetSystem ps) {
		int petCount = ps.getPetCount();
		int lastPetLevel = ps.getLastPetLevel();
		String bg = "petHeadDefault";
		// Chooses the head set from the recorded pet count (1, 2, 3 map to A, B, C). Unlike
		// getPetHeadName it does not clamp: a level outside 1..15 or any other count gives the
		// default.
		if (petCount == 1 && lastPetLevel >= 1 && lastPetLevel <= 15) {
			bg = "petHeadA" + lastPetLevel;
		} else if (petCount == 2 && lastPetLevel >= 1 && lastPetLevel <= 15) {
			bg = "petHeadB" + lastPetLevel;
		} else if (petCount == 3 && lastPetLevel >= 1 && lastPetLevel <= 15) {
			bg = "petHeadC" + lastPetLevel;
		}
		return bg;
	}

	// --- 主要工具方法 ---
	public static PetInfo toPetInfo(PetData pd) {
		PetInfo pi = new PetInfo();
		pi.setId(pd.id);
		pi.setUserId(pd.userId);
		pi.setName(pd.name);
		// Stores the enum's code string, so pd.type must be non-null.
		pi.setType(pd.type.code);
		pi.setLevel(pd.level);
		pi.setLastFeedTime(pd.lastFeedTime);
		pi.setLastWashTime(pd.lastWashTime);
		pi.setWillHungryTime(pd.willHungryTime);
		pi.setWillDirtyTime(pd.willDirtyTime);
		pi.setUpgradeDifferSeconds(pd.upgradeDifferSeconds);
		pi.setUpgradeTime(pd.upgradeTime);
		return pi;
	}

	public static PetSystem toPetSystem(PetSystemData psd) {
		PetSystem ps = new PetSystem();
		ps.setId(psd.id);
		ps.setUserId(psd.userId);
		ps.setHappyValue(psd.happyValue);
		ps.setPetCount(psd.petCount);
		ps.setLastPetLevel(psd.lastPetLevel);
		// The maps are flattened here and rebuilt by decodeCounts in loadSystemData.
		ps.setFoods(encodeCounts(psd.foods));
		ps.setSoaps(encodeCounts(psd.soaps));
		return ps;
	}

	// --- 用户和宠物管理相关方法 ---
	public PendingGiftData getPendingGifts() {
		// The first call stamps the current time as the gift baseline, so the offline count starts
		// at zero.
		long lastTime = PreferencesUtil.getLong(prefs,"lastReceiveGiftTime", 0L);
		if (lastTime == 0) {
			lastTime = System.currentTimeMillis();
			PreferencesUtil.putLong(prefs,"lastReceiveGiftTime", lastTime, true);
		}
		long now = System.currentTimeMillis();
		int maxGifts = 6;
		//每4小时可领取一个礼品，最多6个
		int canReceiveCount = (int)Math.min(maxGifts, ((now - lastTime) / (1000*60*60*4)));
		//获取存储的待领取的礼品
		String giftStr = PreferencesUtil.getString(prefs,"needReceiveGifts", "");
		List<String> gifts = new ArrayList<>();
		if (giftStr != null && giftStr.length() > 0) {
			if(giftStr.contains(",")) {
				String[] arr1 = giftStr.split(",");
				if (arr1 != null && arr1.length > 0) {
					for (String i : arr1) {
						gifts.add(i);
					}
				}
			} else {
				gifts.add(giftStr);
			}
		}

		List<Object> result = new ArrayList<>();
		//如果离线期间有其他礼品放进来
		if (gifts.size() > 0) {
			for (String gift : gifts) {
				Object g = null;
				// Each stored code is tried first as a food, then as a soap; a code matching
				// neither is dropped.
				if ((g = FoodType.getFoodType(gift)) == null) {
					g = SoapType.getSoapType(gift);
				}
				if (g != null) result.add(g);
			}
		}
		//如果可领取的更多则添加离线领取的礼品
		if (result.size() < canReceiveCount) {
			int needAdd = canReceiveCount - result.size();
			for (int i=0; i<needAdd; i++) {
				// The pool holds every food and soap type, so each pick is uniform over both kinds
				// together.
				Array<Object> gifts2 = new Array<>();
				for (FoodType ft : FoodType.values()) gifts2.add(ft);
				for (SoapType t : SoapType.values()) gifts2.add(t);
				result.add(gifts2.random());
			}
			if (result.size() > 0) {
				String tmpGiftStr = "";
				for (Object gg : result) {
					if (gg instanceof FoodType) {
						tmpGiftStr += ((FoodType)gg).code + ",";
					} else if (gg instanceof SoapType) {
						tmpGiftStr += ((SoapType)gg).code + ",";
					}
				}
				tmpGiftStr = tmpGiftStr.endsWith(",") ? tmpGiftStr.substring(0, tmpGiftStr.length()-1) : tmpGiftStr;
				// Writes back the whole list, stored plus new, as codes so the next call returns
				// the same gifts; the baseline time is not changed here.
				PreferencesUtil.putString(prefs,"needReceiveGifts", tmpGiftStr, false);
			}
		}

		PendingGiftData pgd = new PendingGiftData();
		pgd.gifts = result;
		pgd.lastReceiveTime = lastTime;
		return pgd;
	}

	public List<PetType> getOwnedPetTypes() {
		List<PetType> list = new ArrayList<>();
		for (PetType p : PetType.values()) {
			// A type counts as owned only when its stored record parses, and each check rereads
			// storage.
			PetData pd = loadPetData(p);
			if (pd != null) list.add(p);
		}
		return list;
	}

	public PetInfo loadPetInfo(PetType pt) {
		//从本地存储读取
		String petStr = PreferencesUtil.getString(prefs, pt.code, null);
		PetInfo pi = null;
		if (petStr != null && petStr.length() > 0) {
			// Expects
			// id|userId|name|type|level|lastFeed|lastWash|willHungry|willDirty|upgradeDiffer|upgradeTime
			// as written by savePetInfo; any other field count, such as a name containing "|",
			// gives null.
			String[] arr = petStr.split("\\|");
			if (arr != null && arr.length == 11) {
				try {
					PetInfo parsed = new PetInfo();
					parsed.setId(NumberParser.parseInt(arr[0]));
					parsed.setUserId(NumberParser.parseInt(arr[1]));
					parsed.setName(arr[2]);
					parsed.setType(arr[3]);
					parsed.setLevel(arr[4] == null ? 0 : NumberParser.parseInt(arr[4]));
					parsed.setLastFeedTime(arr[5] == null ? 0 : NumberParser.parseLong(arr[5]));
					parsed.setLastWashTime(arr[6] == null ? 0 : NumberParser.parseLong(arr[6]));
					parsed.setWillHungryTime(arr[7] == null ? 0 : NumberParser.parseLong(arr[7]));
					parsed.setWillDirtyTime(arr[8] == null ? 0 : NumberParser.parseLong(arr[8]));
					parsed.setUpgradeDifferSeconds(arr[9] == null ? 0 : NumberParser.parseInt(arr[9]));
					parsed.setUpgradeTime(arr[10] == null ? 0 : NumberParser.parseLong(arr[10]));
					pi = parsed;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return pi;
	}

	public PetData loadPetData(PetType pt) {
		PetData pet = null;
		PetInfo pi = loadPetInfo(pt);
		if (pi != null) {
			pet = new PetData();
			pet.id = pi.getId();
			pet.userId = pi.getUserId();
			pet.name = pi.getName();
			pet.type = PetType.getPetType(pi.getType());
			pet.level = pi.getLevel();
			pet.lastFeedTime = pi.getLastFeedTime();
			pet.lastWashTime = pi.getLastWashTime();
			pet.willHungryTime = pi.getWillHungryTime();
			pet.willDirtyTime = pi.getWillDirtyTime();
			pet.upgradeDifferSeconds = pi.getUpgradeDifferSeconds();
			pet.upgradeTime = pi.getUpgradeTime();
		}
		return pet;
	}

	public PetSystem loadPetSystem() {
		//读取本地存储的petSystem
		PetSystem ps = new PetSystem();
		ps.setId(NumberParser.parseInt(PreferencesUtil.getString(prefs, "id", "0")));
		ps.setUserId(NumberParser.parseInt(PreferencesUtil.getString(prefs, "userId", "0")));
		ps.setHappyValue(PreferencesUtil.getInteger(prefs, "happyValue", 0));
		// Defaults when nothing is stored: happyValue 0, petCount and lastPetLevel 1, and null
		// item strings, which decodeCounts turns into empty maps.
		ps.setPetCount(PreferencesUtil.getInteger(prefs, "petCount", 1));
		ps.setLastPetLevel(PreferencesUtil.getInteger(prefs, "lastPetLevel", 1));
		ps.setFoods(PreferencesUtil.getString(prefs, "foods", null));
		ps.setSoaps(PreferencesUtil.getString(prefs, "soaps", null));
		return ps;
	}

	public PetSystemData loadSystemData() {
		PetSystem ps = loadPetSystem();
		PetSystemData psd = new PetSystemData();
		psd.id = ps.getId();
		psd.userId = ps.getUserId();
		psd.happyValue = ps.getHappyValue();
		psd.petCount = ps.getPetCount();
		psd.lastPetLevel = ps.getLastPetLevel();
		// Null or empty strings give empty maps, so callers can put into foods and soaps directly.
		psd.foods = decodeCounts(ps.getFoods());
		psd.soaps = decodeCounts(ps.getSoaps());
		return psd;
	}

	// --- 数据存储相关方法 ---
	public void savePetInfo(PetInfo pi) {
		// Uses the field order loadPetInfo expects: a null id or userId becomes "0" and a null
		// name or type becomes "". The record is keyed by type code, so each pet type has one
		// record and saving replaces it.
		String str2 = (pi.getId() == null ? "0" : pi.getId()) +"|"+
				(pi.getUserId() == null ? "0": pi.getUserId()) +"|"+
				(pi.getName() == null? "":pi.getName()) +"|"+
				(pi.getType() == null ? "": pi.getType()) +"|"+
				pi.getLevel()+"|"+
				pi.getLastFeedTime()+"|"+
				pi.getLastWashTime()+"|"+
				pi.getWillHungryTime()+"|"+
				pi.getWillDirtyTime()+"|"+
				pi.getUpgradeDifferSeconds()+"|"+
				pi.getUpgradeTime();
		PreferencesUtil.putString(prefs, pi.getType(), str2, false);
		prefs.flush();
	}

	public void savePetData(PetData pd) {
		PetInfo pi = toPetInfo(pd);
		savePetInfo(pi);
	}

	public void savePetSystem(PetSystem ps) {
		// intOrZero writes 0 for any missing Integer field.
		PreferencesUtil.putInteger(prefs,"id", intOrZero(ps.getId()), false);
		PreferencesUtil.putInteger(prefs,"userId", intOrZero(ps.getUserId()), false);
		PreferencesUtil.putInteger(prefs,"happyValue", intOrZero(ps.getHappyValue()), false);
		PreferencesUtil.putInteger(prefs,"petCount", intOrZero(ps.getPetCount()), false);
		PreferencesUtil.putInteger(prefs,"lastPetLevel", intOrZero(ps.getLastPetLevel()), false);
		PreferencesUtil.putString(prefs,"foods", ps.getFoods() == null ? "" : ps.getFoods(), false);
		PreferencesUtil.putString(prefs,"soaps", ps.getSoaps() == null ? "" : ps.getSoaps(), false);
		prefs.flush();
	}

	public void saveSystemData(PetSystemData psd) {
		PetSystem ps = toPetSystem(psd);
		savePetSystem(ps);
	}

	// --- 数据检查与处理方法 ---
	public void checkFirstReward() {
		// Grants 2 of every food and soap once, only to a player with no pets. The flag is put
		// first and reaches disk through the flush in saveSystemData on the same prefs.
		boolean firstRewarded = PreferencesUtil.getBoolean(prefs,"petFirstReward", false);
		List<PetType> list = getOwnedPetTypes();
		if (!firstRewarded && list.isEmpty()) {
			PreferencesUtil.putBoolean(prefs,"petFirstReward", true, false);
			PetSystemData psd = loadSystemData();
			for (FoodType f : FoodType.values()) {
				// put overwrites existing counts rather than adding to them.
				psd.foods.put(f.code, 2);
			}
			for (SoapType s : SoapType.values()) {
				psd.soaps.put(s.code, 2);
			}
			saveSystemData(psd);
			Logger.debug("checkFirstReward() - first time reward success!");
		}
	}

	public boolean isHungryTimeReached(PetData pet) {
		if (pet == null) return false;
		Long willHungryTime = pet.willHungryTime;
		// A missing timestamp counts as 0, so the pet reads as hungry at once.
		if (willHungryTime == null) willHungryTime = 0L;
		return System.currentTimeMillis() >= willHungryTime;
	}

	public boolean isDirtyTimeReached(PetData pet) {
		if (pet == null) return false;
		Long willDirtyTime = pet.willDirtyTime;
		if (willDirtyTime == null) willDirtyTime = 0L;
		return System.currentTimeMillis() >= willDirtyTime;
	}

	public static int getUpgradeRemainingSeconds(PetData pet) {
		long lastFeedTime = pet.lastFeedTime, lastWashTime = pet.lastWashTime, willHungryTime = pet.willHungryTime, willDirtyTime = pet.willDirtyTime;
		// Growth runs from the later of last feed and wash to the earlier of hungry time, dirty
		// time and now, and its whole seconds are taken from the stored remainder, floored at 0.
		// For example, feed at t, wash at t+10s, hungry at t+100s, dirty at t+200s, now t+500s and
		// remainder 120 give 90 s elapsed and 30 left. All four times must be non-null.
		long minTime = Math.max(lastFeedTime, lastWashTime);
		long timeResult = Math.min(willHungryTime, willDirtyTime);
		timeResult = Math.min(timeResult, System.currentTimeMillis()) - minTime;
		if (timeResult < 0) timeResult = 0;
		timeResult = timeResult / 1000;
		timeResult = pet.upgradeDifferSeconds - timeResult;
		if (timeResult < 0) timeResult = 0;
		return (int)timeResult;
	}

	// --- 宠物相关逻辑 ---
	public PetData getHighestLevelPet() {
		List<PetData> petList = new ArrayList<>();
		List<PetType> ownedPetTypeList = getOwnedPetTypes();
		if (!ownedPetTypeList.isEmpty()) {
			for (PetType pt : ownedPetTypeList) {
				petList.add(loadPetData(pt));
			}
		}
		if (petList.size() > 0) {
			// Sorts by level, highest first; Collections.sort is stable, so ties keep
			// PetType.values() order.
			Collections.sort(petList, new Comparator<PetData>() {
				@Override
				public int compare(PetData o1, PetData o2) {
					return o2.level - o1.level;
				}
			});
			return petList.get(0);
		} else {
			// With no pets, returns an unsaved placeholder: petA at level 1.
			PetData pet = new PetData();
			pet.type = PetType.petA;
			pet.level =1;
			return pet;
		}
	}

	public boolean isPetHungry(PetType petType) {//宠物是否饿了
		// When hasPassLevel is false, the pet is never reported hungry; isPetDirty applies the
		// same gate.
		boolean canRun = hasPassLevel();
		if (canRun) {
			PetData pet = loadPetData(petType);
			return isHungryTimeReached(pet);
		}
		return false;
	}

	public boolean hasPassLevel() {//是否通关
		boolean result = PlayerData.getInstance().loadUser().user.getPassLevel() >= 0;
		return result;
	}

	public boolean isPetDirty(PetType petType) {//宠物是否脏了
		boolean canRun = hasPassLevel();
		if (canRun) {
			PetData pet = loadPetData(petType);
			return isDirtyTimeReached(pet);
		}
		return false;
	}

	public static int intOrZero(Integer i) {
		return i == null ? 0 : i;
	}

	public int getFoodCount(FoodType foodType) {
		PetSystemData ps = loadSystemData();
		// A missing code reads as 0; each call reloads the whole system record.
		Integer count = ps.foods.get(foodType.code);
		return count == null ? 0 : count;
	}

	public int getSoapCount(SoapType soapType) {
		PetSystemData ps = loadSystemData();
		Integer count = ps.soaps.get(soapType.code);
		return count == null ? 0 : count;
	}

	public void addFood(FoodType foodType, int count) {
		PetSystemData ps = loadSystemData();
		Integer tmpCount = ps.foods.get(foodType.code);
		if (tmpCount == null) tmpCount = 0;
		// The count is added without bounds, so a negative count subtracts.
		tmpCount += count;
		ps.foods.put(foodType.code, tmpCount);
		saveSystemData(ps);
	}

	public void addSoap(SoapType st, int count) {
		PetSystemData ps = loadSystemData();
		Integer tmpCount = ps.soaps.get(st.code);
		if (tmpCount == null) tmpCount = 0;
		tmpCount += count;
		ps.soaps.put(st.code, tmpCount);
		saveSystemData(ps);
	}

	/** BuySoapDialog's name for addSoap. */
	public void addFoodOrSoap(SoapType st, int count) {
		addSoap(st, count);
	}

	public int getHappyValue() {//获取心情值
		// Reads the same key savePetSystem writes, without loading the rest of the system.
		return PreferencesUtil.getInteger(prefs,"happyValue", 0);
	}

	public List<PetInfo> getAllPetInfos() {//获取所有的宠物
		List<PetInfo> result = new ArrayList<>();
		for(PetType pt : PetType.values()) {
			PetInfo pi = loadPetInfo(pt);
			if (pi != null) {
				result.add(pi);
			}
		}
		return result;
	}

	public void washPet(PetType petType, SoapType st) {//清洗宠物
		// The pet must already be stored, since a null here would fail below.
		PetData pet = loadPetData(petType);

		//计算并保存升级剩余时间
		int seconds = getUpgradeRemainingSeconds(pet);
		pet.upgradeDifferSeconds = seconds;

		//保存宠物数据
		long now = System.currentTimeMillis();
		pet.lastWashTime = now;
		// st.time counts minutes, e.g. 30 makes the pet dirty 30 minutes after washing.
		pet.willDirtyTime = now + 60*1000*st.time;
		savePetData(pet);
	}
}
