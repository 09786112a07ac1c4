/*
 * Handles the billing result for the beginner-pack purchase and updates that dialog. All work is
 * posted with Gdx.app.postRunnable, so it runs on the libGDX render thread, where scene2d actors
 * are changed. On success it hides the purchase controls, records the pack as bought in the saved
 * profile, syncs that and opens a reward dialog with the pack rewards. On failure it restores the
 * buy button, shows a toast and unlocks the dialog.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.dailycheckin.PlayerData;
import app.dailycheckin.UserSync;
import app.model2.PlayerProfile;
import app.ui.actor.BuyButton;
import buildroom.ui.ToastHelper;

public class BuyResultCallback implements LorroLixCallback {

    public final BeginnerPackDialog dialog;

    public BuyResultCallback(BeginnerPackDialog dialog) {
        this.dialog = dialog;
    }

    public void callback(final CallbackData callbackData) {
            Gdx.app.postRunnable( new Runnable() {
                public void run() {
                    if(callbackData.result)
                    {
                        ((BuyButton)dialog.view.titleActor).setVisible(false);
                        ((Group)dialog.view.groupA).setVisible(false);
                        ((Label)dialog.view.roleActor).setVisible(false);

                        PlayerProfile loadUser = PlayerData.getInstance().loadUser();
                        // The flag is set on a freshly loaded profile and saved before the sync,
                        // so the stored profile holds it by the time syncBeginnerPack runs.
                        loadUser.user.setBeginnerPack(1);
                        PlayerData.getInstance().saveUser(loadUser);
                        UserSync.syncBeginnerPack();

                        CommonRewardDialog d=(CommonRewardDialog) new CommonRewardDialog().build(dialog.getStage());
                        d.setRewards(dialog.rewards);
                        // On success, this block leaves purchasing set and touch disabled; only
                        // the failure branch below clears them.
                        d.setCloseCallback(new BeginnerPackCloseRunnable(dialog));
                    }
                    else
                    {
                        ((BuyButton)dialog.view.titleActor).icon.setColor(Color.WHITE);
                        ((BuyButton)dialog.view.titleActor).setTouchable(Touchable.enabled);
                        ToastHelper.createToast(LorroLix.localization.d("vstring/msg_buy_failed")).showOn(dialog.getStage());
                    }

                    if(!callbackData.result) {
                        ((Image)dialog.view.targetActor).setVisible(false);
                        dialog.purchasing=false;
                        dialog.setCanTouch(true);
                    }
                }
            });
    }
}
