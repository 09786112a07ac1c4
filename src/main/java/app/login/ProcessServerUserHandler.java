/*
 * Runs as one link of a handler chain that shares the params map. The local profile is loaded
 * first. A found server user replaces its user and the chain continues at once. Otherwise the
 * profile's own user object is filled from the platform account and sent to the server, and the
 * chain resumes only in the save's result callback.
 */
package app.login;

import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLix;

import java.util.Map;

import app.dailycheckin.PlayerData;
import app.dailycheckin.TaskCallback;
import app.model2.PlayerProfile;
import app.resource.Logger;
import server.ResultCallback;
import server.ServerConfig;
import account.AccountLoginService;
import handler.AbstractHandler;

/**
 * Sets "firstLogin" for the steps after it. A found "serverUser" becomes the local profile's user
 * (firstLogin false); otherwise the local user, with the platform's account from "socializeUser",
 * is saved to the server as a new user and keeps the id it gets (firstLogin true).
 */
public class ProcessServerUserHandler extends AbstractHandler {

	@Override
	public void handle(final Map<String, Object> params, final TaskCallback chain) {
		Logger.debug("ProcessServerUserHandler.handle() - params=" + params);
		final PlayerData playerData = PlayerData.getInstance();
		final PlayerProfile playerProfile = playerData.loadUser();

		SocializeUser serverUser = (SocializeUser) params.get("serverUser");
		if (serverUser != null) {
			params.put("firstLogin", false);
			playerProfile.user = serverUser;
			playerData.saveUser(playerProfile);
			chain.nextCallback(params);
			return;
		}

		// This branch needs "socializeUser" in params; without it the first getter call throws a
		// NullPointerException.
		params.put("firstLogin", true);
		SocializeUser socializeUser = (SocializeUser) params.get("socializeUser");
		// user is the same object as playerProfile.user, so the id set after the save is stored
		// when playerProfile is saved.
		final SocializeUser user = playerProfile.user;
		// The id is cleared so the server call carries no old id; the id returned by the server is
		// the one kept.
		user.setId(null);
		user.setChannalCode(socializeUser.getChannalCode());
		user.setChannalUserId(socializeUser.getChannalUserId());
		user.setUsername(socializeUser.getUsername());
		user.setDisplayName(socializeUser.getDisplayName());
		user.setGender(socializeUser.getGender());
		ServerConfig.userService.saveUser(user, new ResultCallback() {
			@Override
			public void callback(ResultData resultData) {
				// On success resultData.data must hold an Integer, or the cast throws.
				if (resultData.success) {
					user.setId((Integer) resultData.data);
					playerData.saveUser(playerProfile);
					Logger.debug("ProcessServerUserHandler.handle() - new user, id=" + user.getId());
					chain.nextCallback(params);
				} else {
					Logger.debug("ProcessServerUserHandler.handle() - error, resultData=" + resultData);
					// On failure the shared map carries result false and a message key, the
					// platform login is logged out, and the map goes to invokeCallback rather than
					// nextCallback.
					params.put("result", false);
					params.put("msg", "vstring/msg_login_failed");
					((AccountLoginService) LorroLix.loginService).logout(null);
					chain.invokeCallback(params);
				}
			}
		});
	}

}
