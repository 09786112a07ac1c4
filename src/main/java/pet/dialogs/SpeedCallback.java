/*
 * Handles the ad result for the free speed-up. On success it cuts minutes from the pet's upgrade
 * time and hides the dialog after 0.2 seconds. On failure it shows a toast of the localized
 * cbd.msg and the dialog stays open. Neither path spends coins.
 */
package pet.dialogs;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import buildroom.ui.ToastHelper;

public class SpeedCallback implements LorroLixCallback {
    public final SpeedPetDialog dialog;
    public final int minutes;

    public SpeedCallback(SpeedPetDialog dialog, int minutes) {
        this.dialog = dialog;
        this.minutes = minutes;
    }

    @Override
    public void callback(CallbackData cbd) {
        if(cbd.result) {
            SpeedPetDialog.applySpeed(dialog, minutes);
            dialog.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    dialog.hide(dialog.closeCallback);
                }
            })));

        }else {
            ToastHelper.createToast(LorroLix.localization.getString(cbd.msg)).show(dialog.getStage());
        }
    }
}
