/*
 * Sends a pet or pet-system record to the remote services when a player is logged in, first
 * stamping the current user's id on it. A record with a positive id is sent as an update with no
 * callback. Any other record has its id cleared and is saved, and on success the callback stores
 * the server-assigned id locally through PetManager, so later submissions take the update path.
 * Nothing is sent while logged out, and the local copy is left as it was.
 */
package pet;

import cn.lorrolix.petsystem.restful.entities.PetInfo;
import cn.lorrolix.petsystem.restful.entities.PetSystem;
import cn.lorrolix.petsystem.restful.services.PetInfoService;
import cn.lorrolix.petsystem.restful.services.PetSystemService;

import com.lorrolix.common.LorroLix;

import app.resource.Logger;

import account.AccountLoginService;

import app.model2.PlayerProfile;

import app.dailycheckin.PlayerData;

import server.ResultCallback;

public class PetSubmitter {
	public static void submitPetInfo2(PetInfo info){
		Logger.info("submitPetInfo() - info=" + info);
		// Login is checked before the player profile is read.
		if (LorroLix.loginService!=null && ((AccountLoginService) LorroLix.loginService).isLoggedIn()){
			final PlayerProfile player = PlayerData.getInstance().loadUser();
			info.setUserId(player.user.getId());
			if (info.getId()!=null && info.getId()>0){
				//update
				PetInfoService service = new PetInfoService();
				service.updatePetInfo(info, null);
			}else{
				//save
				Logger.info("submitPetInfo() - begion,buildRoom=" + info);
				// A zero or negative id is cleared so the server assigns one.
				info.setId(null);
				PetInfoService service = new PetInfoService();
				service.savePetInfo(info, new ResultCallback() {
					@Override
					public void callback(ResultData result) {
						if(result.success){
							Integer newId = (Integer) result.data;
							// The returned data is cast to Integer as the new id, and the same
							// info object is then rewritten to local preferences under its type.
							info.setId(newId);
							info.setUserId(player.user.getId());
							//set id to local
							PetManager.getInstance().savePetInfo(info);
						}
					}
				});
			}
		}
	}

	public static void submitPetSystem2(PetSystem ps){
		Logger.info("submitPetSystem() - petSystem=" + ps);
		if (LorroLix.loginService!=null && ((AccountLoginService) LorroLix.loginService).isLoggedIn()){
			final PlayerProfile player = PlayerData.getInstance().loadUser();
			ps.setUserId(player.user.getId());
			if (ps.getId()!=null && ps.getId()>0){
				//update
				PetSystemService service = new PetSystemService();
				service.updatePetSystem(ps, null);
			}else{
				//save
				Logger.info("submitPetSystem() - begion,petSystem=" + ps);
				ps.setId(null);
				PetSystemService service = new PetSystemService();
				service.savePetSystem(ps, new ResultCallback() {
					@Override
					public void callback(ResultData result) {
						if(result.success){
							Integer newId = (Integer) result.data;
							// Same flow as pets: the saved id goes into the local system keys
							// through savePetSystem.
							ps.setId(newId);
							ps.setUserId(player.user.getId());
							//set id to local
							PetManager.getInstance().savePetSystem(ps);
						}
					}
				});
			}
		}
	}
}
