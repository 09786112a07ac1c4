/*
 * Runs when the server answers the VIP save; whatever the result, it records VIP level 1 through
 * TaskCallback and logs the result.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;

import server.ResultCallback;
import app.dailycheckin.TaskCallback;

public class SaveVipCallback implements ResultCallback {
    public SaveVipCallback(BuyVipDialog buyVipDialog) {
    }

    @Override
    public void callback(ResultCallback.ResultData resultData) {
        TaskCallback.getInstance().saveVipLevel(1);
        Gdx.app.log("LinkWings", "saveVip() - result=" + resultData);
    }
}
