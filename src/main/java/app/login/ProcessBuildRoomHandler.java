/*
 * Syncs the player's build rooms with the server during login, choosing the path by the
 * "firstLogin" flag in params. On a first login, the rooms kept locally are uploaded in one batch
 * under the local user's id, and the ids the server assigns are written back locally. Otherwise,
 * the rooms stored for "serverUser" are downloaded and saved or updated locally. A server failure
 * on the first-login path still continues the chain, but on the download path it ends the login
 * with result false; with no server user, the failure goes to the target node.
 */
package app.login;

import cn.lorrolix.buildroom.utils.BuildStepHelper;
import cn.lorrolix.restful.entity.BuildRoom;
import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLix;

import java.util.List;
import java.util.Map;

import app.dailycheckin.PlayerData;
import app.dailycheckin.TaskCallback;
import app.model2.PlayerProfile;
import app.resource.Logger;
import server.ServerConfig;
import server.ResultCallback;
import account.AccountLoginService;
import handler.AbstractHandler;
import bridge.HandlerChainNode;

public class ProcessBuildRoomHandler extends AbstractHandler {

	@Override
	public void handle(Map<String, Object> params, TaskCallback chain) {
		Logger.debug("ProcessBuildRoomHandler.handle() - params=" + params);

		// Unboxing requires "firstLogin" to be present in params as a Boolean.
		boolean firstLogin = (boolean) params.get("firstLogin");
		if (firstLogin) {
			final List<BuildRoom> buildRooms = BuildStepHelper.getInstance().getAllBuildRooms();
			Logger.debug("ProcessBuildRoomHandler() - buildRooms=" + buildRooms);

			if (buildRooms == null || buildRooms.size() <= 0) {
				chain.nextCallback(params);
				return;
			}

			PlayerData PlayerData = app.dailycheckin.PlayerData.getInstance();
			PlayerProfile playerProfile = PlayerData.loadUser();
			for (BuildRoom buildRoom : buildRooms) {
				// Clearing the ids lets the server assign new ones; the owner becomes the user id
				// from the locally loaded profile.
				buildRoom.setId(null);
				buildRoom.setUserId(playerProfile.user.getId());
			}

			ServerConfig.buildRoomService.batchSaveBuildRooms(buildRooms, new ResultCallback() {

				@Override
				public void callback(ResultData callbackData) {
					if (callbackData.success) {
						@SuppressWarnings("unchecked")
						List<Integer> ids = (List<Integer>) callbackData.data;
						// Ids are matched to rooms by position, so they are applied only when the
						// counts agree; for example, 3 rooms and 3 ids give room i the id at index
						// i, while 2 ids for 3 rooms leave every room unsaved.
						if (ids != null && ids.size() == buildRooms.size()) {
							for (int i = 0; i < ids.size(); i++) {
								BuildRoom buildRoom = buildRooms.get(i);
								buildRoom.setId(ids.get(i));
								BuildStepHelper.getInstance().saveBuildRoom(buildRoom);
							}
						}
					}
					// Runs whether or not the upload succeeded, so the first-login path never
					// stops the chain.
					chain.nextCallback(params);
				}
			});

			return;
		}

		SocializeUser serverUser = (SocializeUser) params.get("serverUser");
		Logger.debug("ProcessBuildRoomHandler.handle() - serverUser="+serverUser);
		if (serverUser != null) {
			Integer userId = serverUser.getId();

			ServerConfig.buildRoomService.findBuildRooms(userId, new ResultCallback() {

				@Override
				public void callback(ResultData callbackData) {
					if (callbackData.success) {
						@SuppressWarnings("unchecked")
						List<BuildRoom> buildRooms = (List<BuildRoom>) callbackData.data;
						if (buildRooms != null && buildRooms.size() > 0) {
							for (BuildRoom buildRoom : buildRooms) {
								BuildStepHelper.getInstance().saveOrUpdateBuildRoom(buildRoom);
							}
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
		HandlerChainNode target = (HandlerChainNode) chain.target;
		if(target!=null){
			target.handle(params, chain);
		}
	}

}
