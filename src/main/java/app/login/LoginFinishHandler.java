/*
 * Reports the chain's outcome to the caller: it reads the callback stored under "callback" in
 * params and hands it the result flag, the message and the whole params map as data. It does not
 * continue the chain.
 */
package app.login;

import com.lorrolix.common.LorroLixCallback;

import java.util.Map;

import app.dailycheckin.TaskCallback;
import handler.AbstractHandler;
import app.resource.Logger;

public class LoginFinishHandler extends AbstractHandler {

    @Override
    public void handle(Map<String, Object> params, TaskCallback chain) {
        Logger.debug("FinishHandler.handle() - params=" + params + ",chain=" + chain);

        LorroLixCallback callback =(LorroLixCallback) params.get("callback");

        if(callback!=null){
            LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
            // Needs "result" and "msg" in params; the failure paths and LoginSucceedHandler set
            // both.
            callbackData.result = (Boolean) params.get("result");
            callbackData.msg = params.get("msg").toString();
            callbackData.data = params;
            callback.callback(callbackData);
        }
    }

}
