/*
 * Result handler for a BuildStepReminder. It uses postRunnable so the UI work runs on the libGDX
 * render thread, whichever thread invokes callback. On success it runs onComplete; on failure it
 * shows a warning toast with the localized message on the owner's stage.
 */
package buildroom.ui;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

public class ResultCallback implements LorroLixCallback {
    public final BuildStepReminder owner;

    public ResultCallback(BuildStepReminder owner) {
        this.owner = owner;
    }

    @Override
    public void callback(CallbackData callbackData) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (callbackData.result) {
                    if (ResultCallback.this.owner.onComplete != null) {
                        ResultCallback.this.owner.onComplete.run();
                    }
                } else {
                    ToastHelper.createToast(LorroLix.localization.getText(callbackData.msg)).showWarning(ResultCallback.this.owner.getStage());
                }

            }
        });
    }
}
