/*
 * Handles the result of a rewarded-ad request for a dialog on the render thread. On success it
 * counts one more daily watch under the watchAdAdd3Moves_ key and hides with the dialog's
 * hideCallback. On failure it shows the localized message for callbackData.msg and refreshes the
 * dialog.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.dailycheckin.PlayerData;
import app.dailycheckin.StageHelper;

public class WatchAdCallback implements LorroLixCallback {

    public final HideableDialog dialog;

    public WatchAdCallback(HideableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(final CallbackData callbackData) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (callbackData.result) {
                    // 记录次数
                    PlayerData.getInstance().addDailyCount("watchAdAdd3Moves_", 1);
                    dialog.hide(dialog.hideCallback);
                } else {
                    StageHelper.showDialog(LorroLix.localization.get(callbackData.msg), dialog.getStage());
                    dialog.refreshUi();
                }
            }
        });
    }
}
