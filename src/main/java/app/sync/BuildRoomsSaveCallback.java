/*
 * Handles the reply to a batch build-room save: on success, each returned id is written into the
 * local room at the same list position, and that room is then stored through BuildStepHelper.
 */
package app.sync;

import cn.lorrolix.buildroom.utils.BuildStepHelper;
import cn.lorrolix.restful.entity.BuildRoom;

import java.util.List;

import server.ResultCallback;

public class BuildRoomsSaveCallback implements ResultCallback{
	public final List<BuildRoom> buildRooms;

	public BuildRoomsSaveCallback(List<BuildRoom> buildRooms) {
		this.buildRooms = buildRooms;
	}

	@Override
	public void callback(ResultData resultData) {
		if(resultData.success){
			List<Integer> buildRoomIds = (List<Integer>) resultData.data;
			// Ids are matched to rooms by index, so a reply that is null or of a different length
			// stores nothing.
			if(buildRoomIds!=null && buildRoomIds.size()==buildRooms.size()){
				for(int i=0;i<buildRoomIds.size();i++){
					BuildRoom buildRoom = buildRooms.get(i);
					buildRoom.setId(buildRoomIds.get(i));
					BuildStepHelper.getInstance().saveBuildRoom(buildRoom);
				}
			}
		}
	}
}
