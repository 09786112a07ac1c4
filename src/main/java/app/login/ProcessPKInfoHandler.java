/*
 * Syncs the player's PK record with the server during login, choosing the path by the "firstLogin"
 * flag in params. On a first login, the record held locally is saved to the server under the local
 * user's id, and the returned id is stored locally. Otherwise, the first record found for
 * "serverUser" replaces the local one. A failed save still continues the chain, while a failed
 * lookup or a missing server user ends the login with result false and logs the account service
 * out.
 */
package app.login;

import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.services.PKInfoService;
import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLix;

import java.util.List;
import java.util.Map;

import app.dailycheckin.PlayerData;
import app.dailycheckin.TaskCallback;
import app.model2.PlayerProfile;
import app.resource.Logger;
import server.ResultCallback;
import app.userdata.UserData;
import account.AccountLoginService;
import handler.AbstractHandler;
import bridge.HandlerChainNode;

public class ProcessPKInfoHandler extends AbstractHandler {

	@Override
	public void handle(Map<String, Object> params, TaskCallback chain) {
		Logger.debug("ProcessPKInfoHandler.handle() - params=" + params);

		boolean firstLogin = (boolean) params.get("firstLogin");
		if (firstLogin) {
			final PKInfo pkInfo = UserData.getInstance().getPkInfo();
			Logger.debug("ProcessPKInfoHandler() - pkInfo=" + pkInfo);

			PlayerData PlayerData = app.dailycheckin.PlayerData.getInstance();
			PlayerProfile playerProfile = PlayerData.loadUser();
			// The id is cleared so the server assigns one; the user id comes from the locally
			// loaded profile.
			pkInfo.setId(null);
			pkInfo.setUserId(playerProfile.user.getId());

			PKInfoService pkInfoService = new PKInfoService();
			pkInfoService.savePKInfo(pkInfo, new ResultCallback() {

				@Override
				public void callback(ResultData callbackData) {
					if (callbackData.success) {
						// On success, the server's reply is taken as the new record id, and the
						// record is stored locally again.
						Integer id = (Integer) callbackData.data;
						pkInfo.setId(id);
						UserData.getInstance().savePkInfo(pkInfo);
					}
					chain.nextCallback(params);
				}
			});

			return;
		}

		SocializeUser serverUser = (SocializeUser) params.get("serverUser");
		Logger.debug("ProcessPKInfoHandler.handle() - serverUser="+serverUser);
		if (serverUser != null) {
			Integer userId = serverUser.getId();
			
			PKInfoService pkInfoService = new PKInfoService();
			pkInfoService.findPKInfo(userId, new ResultCallback() {

				@Override
				public void callback(ResultData callbackData) {
					if (callbackData.success) {
						@SuppressWarnings("unchecked")
						List<PKInfo> pkInfos = (List<PKInfo>) callbackData.data;
						// Only the first record in the list is kept; an empty or null list leaves
						// local data untouched but still continues the chain.
						if (pkInfos != null && pkInfos.size() > 0) {
							PKInfo pkInfo = pkInfos.get(0);
							UserData.getInstance().savePkInfo(pkInfo);
						}
						chain.nextCallback(params);
					}else{
						params.put("result", false);
						params.put("msg", "vstring/msg_login_failed");
						((AccountLoginService)LorroLix.loginService).logout(null);
						chain.invokeCallback(params);
					}
				}

			});

			return;
		}

		params.put("result", false);
		params.put("msg", "vstring/msg_login_failed");
		((AccountLoginService)LorroLix.loginService).logout(null);
		// Without a server user, the failed params go to the target node, and only when one is
		// set.
		HandlerChainNode target = (HandlerChainNode) chain.target;
		if(target!=null){
			target.handle(params, chain);
		}
	}

}
