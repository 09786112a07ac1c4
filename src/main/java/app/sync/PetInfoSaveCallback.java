/*
 * Handles the reply to a batch pet-info save: on success, each returned id is set on the pet info
 * at the same list index and saved through PetManager.
 */
package app.sync;

import cn.lorrolix.petsystem.restful.entities.PetInfo;

import java.util.List;

import app.resource.Logger;
import server.ResultCallback;
import pet.PetManager;

public class PetInfoSaveCallback implements ResultCallback{
	public final List<PetInfo> petInfos;

	public PetInfoSaveCallback(List<PetInfo> petInfos) {
		this.petInfos = petInfos;
	}

	@Override
	public void callback(ResultData resultData) {
		if(resultData.success){
			List<Integer> petInfoIds = (List<Integer>) resultData.data;
			if(petInfoIds!=null && petInfoIds.size()==petInfos.size()){
				for(int i=0;i<petInfoIds.size();i++){
					PetInfo petInfo = petInfos.get(i);
					petInfo.setId(petInfoIds.get(i));
					PetManager.getInstance().savePetInfo(petInfo);
				}
			}
			// The success log runs even when the id list is null or its length differs and nothing
			// was stored.
			Logger.d("submitPetInfo() - success,localPetInfos="+petInfos);
		}
	}
}
