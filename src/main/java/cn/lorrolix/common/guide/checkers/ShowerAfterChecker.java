/*
 * Passes once the first pet's info has loaded and the showerIsOK preference is true, reading false
 * when the key is missing. SoapBeforeChecker clears that flag when its own check passes and in its
 * afterCheck.
 */
package cn.lorrolix.common.guide.checkers;

import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.restful.entities.PetInfo;

import app.resource.Logger;
import app.resource.PreferencesUtil;

import guide.Checker;

import app.dailycheckin.PlayerData;

import pet.PetManager;

public class ShowerAfterChecker extends Checker {
	@Override
	public boolean check() {
		Logger.info("ShowerAfterChecker() - check");

		PetInfo info = PetManager.getInstance().loadPetInfo(PetType.petA); 

		boolean b = PreferencesUtil.getBoolean(PlayerData.getInstance().settingPrefs, "showerIsOK",false);
		//宠物基础状态激活，准备后
		return info != null && b;
	}

	
}
