/*
 * Server-reply handler for creating a build room: on success it sets the returned id on the local
 * room and saves it through BuildStepHelper.
 */
package app.dailycheckin;

import cn.lorrolix.buildroom.utils.BuildStepHelper;
import cn.lorrolix.restful.entity.BuildRoom;

import server.ResultCallback;

/**创建建造房间回调*/
public class BuildRoomCallback implements ResultCallback {
	/**本地房间数据*/
	public final BuildRoom buildRoom;
	
	public BuildRoomCallback(BuildRoom localRoom) {
		buildRoom = localRoom;
	}

	@Override
	public void callback(ResultData resultData) {
		if(resultData.success) {
			// Success data must be an Integer, or this cast throws ClassCastException.
			Integer id = (Integer) resultData.data;
			buildRoom.setId(id);
			BuildStepHelper.getInstance().saveBuildRoom(buildRoom);
		}
	}
}
