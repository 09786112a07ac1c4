package app.sync;

import cn.lorrolix.buildroom.utils.BuildStepHelper;
import cn.lorrolix.petsystem.restful.entities.PetInfo;
import cn.lorrolix.petsystem.restful.entities.PetSystem;
import cn.lorrolix.petsystem.restful.services.PetInfoService;
import cn.lorrolix.petsystem.restful.services.PetSystemService;
import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.services.PKInfoService;
import cn.lorrolix.restful.entity.BuildRoom;
import cn.lorrolix.restful.entity.SocializeUser;

import java.util.List;

import app.dailycheckin.PlayerData;
import app.model2.PlayerProfile;
import app.resource.Logger;
import app.userdata.UserData;
import server.ResultCallback;
import server.ServerConfig;
import pet.PetManager;

/**
 * Pushes locally stored player data to the server when the account has a channel id but no server
 * id yet.
 */
public class GameDataRepair {

	/**
	 * 如果未从服务器获取到id，则根据需要向服务器提交本地数据
	 */
	public static void repair(){
		PlayerProfile playerProfile = PlayerData.getInstance().loadUser();
		
		SocializeUser user = playerProfile.socializeUser;
		
		// Null and 0 both count as "no server id". On a failed save nothing is stored, so the same
		// condition holds on the next call.
		if(user.getChannalUserId() != null && (user.getId()==null || user.getId()==0)) {
			
			//直接向服务器提交数据
			Logger.d("GameDataRepair.doRepair() - user="+user);
			ServerConfig.userService.saveUser(user, new ResultCallback() {
				@Override
				public void callback(ResultData resultData) {
					if(resultData.success){
						// The server returns the new user id as an Integer in data.
						Integer userId = (Integer) resultData.data;

						user.setId(userId);
						// The profile is saved before any child data is sent, because each block
						// below reloads it and reads the user id from it.
						PlayerData.getInstance().saveUser(playerProfile);
						Logger.d("GameDataRepair.doRepair.saveUser() - success, id=" + userId);

						//提交造房数据
						List<BuildRoom> buildRooms = BuildStepHelper.getInstance().getAllBuildRooms();
						if(buildRooms!=null && buildRooms.size()>0){
							Logger.d("submitBuildRooms() - buildRooms="+buildRooms);

							//提交当前数据
							PlayerProfile profile = PlayerData.getInstance().loadUser();
							for(BuildRoom brs : buildRooms){
								// Local ids are cleared so the server creates new rows. The server
								// ids are written back by the callback.
								brs.setId(null);
								brs.setUserId(profile.socializeUser.getId());
							}
							// The callback keeps this same list so it can pair the returned ids by
							// position.
							ServerConfig.buildRoomService.batchSaveBuildRooms(buildRooms, new BuildRoomsSaveCallback(buildRooms));

						}

						//提交宠物体系
						{
							PlayerProfile profile = PlayerData.getInstance().loadUser();
							PetSystem localPetSystem = PetManager.getInstance().loadPetSystem();

							// This runs whether or not the build rooms were sent, and it does not
							// wait for their result.
							localPetSystem.setId(null);
							localPetSystem.setUserId(profile.socializeUser.getId());
							Logger.d("submitPetSystem() - localPetSystem="+localPetSystem);
							PetSystemService petSystemService = new PetSystemService();
							petSystemService.savePetSystem(localPetSystem, new PetSystemSaveCallback(localPetSystem));
						}

						//提交宠物信息
						{
							List<PetInfo> localPetInfos = PetManager.getInstance().getAllPetInfos();
							// An empty list sends nothing.
							if(localPetInfos.size()>0) {
								Logger.d("submitPetInfo() - localPetInfos=" + localPetInfos);

								PlayerProfile profile = PlayerData.getInstance().loadUser();
								for (PetInfo pi : localPetInfos) {
									pi.setId(null);
									pi.setUserId(profile.socializeUser.getId());
								}
								PetInfoService petInfoService = new PetInfoService();
								petInfoService.batchSavePetInfos(localPetInfos, new PetInfoSaveCallback(localPetInfos));
							}
						}

						//提交pk信息
						{
							PKInfo pkInfo = UserData.getInstance().getPKInfo();
							Logger.d("submitPKInfo() - pkInfo="+pkInfo);

							PlayerProfile profile = PlayerData.getInstance().loadUser();
							// Cleared like the others so the server assigns a new id, which
							// PKInfoSaveCallback stores.
							pkInfo.setId(null);
							pkInfo.setUserId(profile.socializeUser.getId());
							PKInfoService pkInfoService = new PKInfoService();
							pkInfoService.savePKInfo(pkInfo, new PKInfoSaveCallback(pkInfo));
						}
					}
				}
			});
			
		}
		
	}

}
