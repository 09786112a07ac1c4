/*
 * Marks the chain's result as a successful login, records which login platform was used in the
 * settings preferences, and continues the chain.
 */
package app.login;

import com.badlogic.gdx.Preferences;
import com.lorrolix.common.LorroLix;

import java.util.Map;

import app.resource.Logger;
import app.resource.PreferencesUtil;

import app.dailycheckin.PlayerData;
import app.dailycheckin.TaskCallback;

import account.AccountLoginService;
import handler.AbstractHandler;

/**
 * 完成处理
 *
 */
public class LoginSucceedHandler extends AbstractHandler {

	@Override
	public void handle(Map<String, Object> params, TaskCallback chain) {
		Logger.debug("DoneHandler.handle() - params=" + params + ",chain=" + chain);
		params.put("result", true);
		params.put("msg", "vstring/msg_login_succeed");

		PlayerData playerData=PlayerData.getInstance();

		//写入本地Preference
		LorroLix.LoginPlatform loginPlatform = ((AccountLoginService)LorroLix.loginService).loginPlatform;
		// With a platform set, its code is stored under "LoginPlatform"; with none, the key is
		// removed and flushed, so an older value does not outlive a login without a platform.
		String s = loginPlatform!=null?loginPlatform.code:null;
		if(s!=null){
			PreferencesUtil.putString(playerData.settingPrefs, "LoginPlatform", s, true);
		}else{
			Preferences prefs = playerData.settingPrefs;
			prefs.remove("LoginPlatform");
			prefs.flush();
		}

		chain.nextCallback(params);
	}

}
