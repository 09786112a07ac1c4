/*
 * Decides whether the soap guide should start and resets the flags that SoapAfterChecker and
 * ShowerAfterChecker read. check passes only with at least one soap1, a dirty first pet whose info
 * has loaded, fewer than three showings and a happy value below 200. When it passes, check clears
 * both flags. afterCheck then counts the showing and clears the flags again.
 */
package cn.lorrolix.common.guide.checkers;

import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.enums.SoapType;
import cn.lorrolix.petsystem.restful.entities.PetInfo;

import app.resource.Logger;
import app.resource.PreferencesUtil;

import guide.Checker;

import app.dailycheckin.PlayerData;

import pet.PetManager;

public class SoapBeforeChecker extends Checker {
	//引导次数存储的key值
	private static final String KEY = "__times_SoapChecker";
	//引导次数
	private static final int TIMES = 3;
	@Override
	public boolean check() {
		Logger.info("SoapBeforeChecker() - check");

		int count = PetManager.getInstance().getSoapCount(SoapType.soap1);
		boolean b = PetManager.getInstance().isPetDirty(PetType.petA);
		PetInfo info = PetManager.getInstance().loadPetInfo(PetType.petA);
		//当次宠物开心值
		int happyValue = PetManager.getInstance().getHappyValue();
		int times = Integer.valueOf(PreferencesUtil.getInt(PlayerData.getInstance().settingPrefs, KEY, 0));
		//拥有香皂，宠物脏了，宠物基础数据激活，当次引导次数少于3次，当次开心值低于200
		if(count > 0 && b && info != null && times < TIMES && happyValue<200){
			// With both flags false, the soap and shower follow-up checkers fail until each flag
			// is set true again. A failed check leaves the flags as they were.
			PreferencesUtil.setBoolean(PlayerData.getInstance().settingPrefs, "soapIsOK", false,false);
			PreferencesUtil.setBoolean(PlayerData.getInstance().settingPrefs, "showerIsOK", false,true);
			return true;
		}
		return false;
	}

	@Override
	public void afterCheck() {
		int times = Integer.valueOf(PreferencesUtil.getInt(PlayerData.getInstance().settingPrefs, KEY, 0));
		//当前引导次数+1
		PreferencesUtil.setInt(PlayerData.getInstance().settingPrefs, KEY, times + 1, true);
		PreferencesUtil.setBoolean(PlayerData.getInstance().settingPrefs, "soapIsOK", false,false);
		PreferencesUtil.setBoolean(PlayerData.getInstance().settingPrefs, "showerIsOK", false,true);
	}

	
}
