/*
 * Decides whether the guide for adopting a second pet should show. check passes only when the
 * first pet's info exists at level 15 or higher, the second pet's info is null, and the count
 * stored under KEY is below TIMES. afterCheck adds one to that stored count, so after two showings
 * check always fails.
 */
package cn.lorrolix.common.guide.checkers;

import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.restful.entities.PetInfo;

import app.resource.Logger;
import app.resource.PreferencesUtil;

import guide.Checker;

import app.dailycheckin.PlayerData;

import pet.PetManager;

public class AdoptNewPetChecker extends Checker {
	//引导次数存储的key值
	private static final String KEY = "__times_AdoptNewPetChecker";
	//引导总次数
	private static final int TIMES = 2;
	@Override
	public void afterCheck() {
		int times = Integer.valueOf(PreferencesUtil.getInt(PlayerData.getInstance().settingPrefs, KEY,0));
		PreferencesUtil.setInt(PlayerData.getInstance().settingPrefs, KEY, times + 1, true);
	}

	@Override
	public boolean check() {
		Logger.info("AdoptNewPetChecker() - check");
		int times = Integer.valueOf(PreferencesUtil.getInt(PlayerData.getInstance().settingPrefs, KEY,0));
		PetInfo infoA = PetManager.getInstance().loadPetInfo(PetType.petA);
		PetInfo infoB = PetManager.getInstance().loadPetInfo(PetType.petB);

		Logger.info("AdoptNewPetChecker() - check,infoA="+infoA+",infoB="+infoB);
		//当次等级>=15且未领养新的宠物
		return infoA != null && infoA.getLevel() >= 15 && infoB == null && times < TIMES;
	}

	
}
