/*
 * On a successful PK info save, takes the Integer id from the reply, sets it on the held PKInfo,
 * stores it through UserData and logs it. A failed reply changes nothing.
 */
package app.sync;

import cn.lorrolix.pk.core.restful.entities.PKInfo;

import app.resource.Logger;
import app.userdata.UserData;
import server.ResultCallback;

public class PKInfoSaveCallback implements ResultCallback{
	public final PKInfo pkInfo;

	public PKInfoSaveCallback(PKInfo pkInfo) {
		this.pkInfo = pkInfo;
	}

	@Override
	public void callback(ResultData resultData) {
		if(resultData.success){
			Integer pkInfoId = (Integer) resultData.data;
			pkInfo.setId(pkInfoId);
			UserData.getInstance().savePKInfo(pkInfo);
			Logger.d("submitPKInfo() - success,pkInfo="+pkInfo);
		}
	}
}
