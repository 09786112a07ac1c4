/*
 * Saves the PK info locally on every call, and sends it to the server only while a login service
 * exists and reports being logged in. The choice between update and create depends on the record's
 * id.
 */
package data;

import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.services.PKInfoService;

import com.lorrolix.common.LorroLix;

import account.AccountLoginService;
import app.dailycheckin.PlayerData;
import app.resource.Logger;
import app.sync.PKInfoSaveCallback;
import app.userdata.UserData;

/**
 * Keeps the player's PK info: saves it locally (UserData, which also holds the score shown by
 * ScorePkItem) and, while logged in, uploads it as PetSubmitter does the pets: a positive id
 * updates the server record, anything else creates one and stores its id.
 */
public class PkService {

	public static void submit(PKInfo pkInfo) {
		Logger.info("submitPkInfo() - pkInfo=" + pkInfo);
		// The local save comes first and happens even when offline or logged out.
		UserData.getInstance().savePkInfo(pkInfo);
		// The cast requires the configured login service to be an AccountLoginService.
		if (LorroLix.loginService != null && ((AccountLoginService) LorroLix.loginService).isLoggedIn()) {
			pkInfo.setUserId(PlayerData.getInstance().loadUser().user.getId());
			PKInfoService service = new PKInfoService();
			if (pkInfo.getId() != null && pkInfo.getId() > 0) {
				// An update passes no callback, so the result of the update is not looked at.
				service.updatePKInfo(pkInfo, null);
			} else {
				// A zero or negative id is cleared to null before creating a record.
				pkInfo.setId(null);
				service.savePKInfo(pkInfo, new PKInfoSaveCallback(pkInfo));
			}
		}
	}

	public static void syncPkInfo(PKInfo pkInfo) {
		submit(pkInfo);
	}
}
