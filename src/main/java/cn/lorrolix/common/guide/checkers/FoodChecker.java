/*
 * Decides whether the feeding guide should show and counts its showings. check passes only when at
 * least one food1 is owned, the first pet is hungry and its info has loaded, the happy value is
 * below 200, and the count under KEY is below TIMES. afterCheck adds one to that count.
 */
package cn.lorrolix.common.guide.checkers;

import cn.lorrolix.petsystem.enums.FoodType;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.restful.entities.PetInfo;

import app.resource.Logger;
import app.resource.PreferencesUtil;

import guide.Checker;

import app.dailycheckin.PlayerData;

import pet.PetManager;

public class FoodChecker extends Checker {
	//引导次数存储的key值
	private static final String KEY = "__times_FoodChecker";
	//引导总次数
	private static final int TIMES = 3;
	@Override
	public boolean check() {
		Logger.info("FoodChecker() - check");

		int count = PetManager.getInstance().getFoodCount(FoodType.food1);
		boolean b = PetManager.getInstance().isPetHungry(PetType.petA);
		PetInfo info = PetManager.getInstance().loadPetInfo(PetType.petA);
		int happyValue = PetManager.getInstance().getHappyValue();
		// A missing key reads as 0, so a new player starts with all three showings left.
		int times = Integer.valueOf(PreferencesUtil.getInt(PlayerData.getInstance().settingPrefs, KEY,0));
		//拥有食物，宠物饿了，宠物基础状态激活，当次开心值低于200，当次引导次数小于3次
		return count > 0 && b && info != null && times < TIMES && happyValue<200;
	}

	@Override
	public void afterCheck() {
		int times = Integer.valueOf(PreferencesUtil.getInt(PlayerData.getInstance().settingPrefs, KEY,0));
		PreferencesUtil.setInt(PlayerData.getInstance().settingPrefs, KEY, times + 1, true);
	}

	
}
