/*
 * Passes once the first pet's info has loaded and the soapIsOK preference is true, reading false
 * when the key is missing. SoapBeforeChecker clears that flag when its guide starts. This checker
 * keeps no showing count.
 */
package cn.lorrolix.common.guide.checkers;

import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.restful.entities.PetInfo;

import app.resource.Logger;
import app.resource.PreferencesUtil;

import guide.Checker;

import app.dailycheckin.PlayerData;

import pet.PetManager;

public class SoapAfterChecker extends Checker {

	@Override
	public boolean check() {
		Logger.info("SoapAfterChecker() - check");

		PetInfo info = PetManager.getInstance().loadPetInfo(PetType.petA);

		boolean b = PreferencesUtil.getBoolean(PlayerData.getInstance().settingPrefs, "soapIsOK",false);
		Logger.info("SoapAfterChecker() - check,b=" + b + ",info=" + info);
		//宠物状态已激活，准备好香皂后
		return info != null && b;
	}

	
}
