/*
 * On a successful pet system save, sets the returned Integer id on the held PetSystem, stores it
 * through PetManager and logs it. A failed reply leaves local data untouched.
 */
package app.sync;

import cn.lorrolix.petsystem.restful.entities.PetSystem;

import app.resource.Logger;
import server.ResultCallback;
import pet.PetManager;

public class PetSystemSaveCallback implements ResultCallback{
	public final PetSystem petSystem;

	public PetSystemSaveCallback(PetSystem petSystem) {
		this.petSystem = petSystem;
	}

	@Override
	public void callback(ResultData resultData) {
		if(resultData.success){
			Integer petSystemId = (Integer) resultData.data;
			petSystem.setId(petSystemId);
			PetManager.getInstance().savePetSystem(petSystem);
			Logger.d("submitPetSystem() - success, localPetSystem="+petSystem);
		}
	}
}
