/*
 * Receives the subscription purchase result started by BuyVipDialog.buy2 and applies it on the
 * render thread. Success swaps the plan buttons for the result group, sets the saving coin count
 * and VIP level, and hides the banner. For a logged-in user it also asks the server to mark the
 * account as VIP. Failure shows a toast.
 */
package app.dialog;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.resource.Logger;
import app.dailycheckin.ChallengeData;
import app.dailycheckin.TaskCallback;
import app.ui.GameHud;
import account.AccountManager;
import server.ServerConfig;
import buildroom.ui.ToastHelper;

public class VipPurchaseCallback implements LorroLixCallback {
    public final BuyVipDialog dialog;

    public VipPurchaseCallback(BuyVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(final CallbackData callbackData) {
        Logger.d("callback() - callbackData=" + callbackData);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Logger.d("callback.run() - callbackData.result=" + callbackData.result + ",callbackData="
                        + callbackData);
                if (callbackData.result) {
                    GameHud views = dialog.hud;
                    views.middleGroup.setVisible(false);
                    views.sideGroup.setVisible(true);
                    Logger.d("saveVip()");
                    TaskCallback.getInstance();
                    BuyCoinType.savingCoin.count = 5500;
                    ChallengeData.vipLevel = 3;
                    AccountManager.setBannerVisible(false);
                    GameHolder.get().setShowBannerBg(false);
                    // The server call is made only for a logged-in user; otherwise the VIP state
                    // stays local.
                    if (dialog.userInfo.isLogined()) {
                        Logger.d("saveVip - gameUser.isLogined()");
                        ServerConfig.userService.setVip(dialog.userInfo.user.getId(), 1, new SaveVipCallback(dialog));
                    }
                } else {
                    ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_oper_failed"))
                            .showToast(dialog.getStage());
                }
                // Both outcomes hide the loading badge and clear purchasing, which re-enables the
                // dialog's close and purchase taps.
                dialog.hud.badgeImage.setVisible(false);
                dialog.purchasing = false;
            }
        });
    }
}
