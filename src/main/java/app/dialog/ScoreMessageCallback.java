/*
 * Result callback that, on success, posts a toast with the localized operation-succeeded message
 * to the profile dialog's stage; on failure it shows nothing.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.LorroLix;

import buildroom.ui.ToastHelper;
import server.ResultCallback;

public class ScoreMessageCallback implements ResultCallback {

    public ScoreMessageCallback(ProfileDialog scoreDialog) {
        this.dialog = scoreDialog;
    }

    // Shows a success toast message when the operation succeeds
    public void callback(ResultCallback.ResultData resultData) {
        if (resultData.success) {
            Gdx.app.postRunnable(new Runnable() {
                public void run() {

                    // getStage is read when the posted runnable runs, not when the result arrives.
                    ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_oper_succeed")).show(dialog.getStage());
                }
            });
        }
    }

    public final ProfileDialog dialog;
}
