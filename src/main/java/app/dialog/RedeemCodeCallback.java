/*
 * Handles the server's reply to a typed redeem code. A failed request goes to
 * NameInputDialog.reopen. A successful reply is checked in turn for a missing code, an expired
 * code and a logged-out player, and each case posts its own message runnable. Only a valid code
 * for a logged-in user leads to a second request, findRedeemHistory. Its RedeemCheckCallback
 * receives this callback, the code and the user.
 */
package app.dialog;

import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;

import app.dailycheckin.PlayerData;
import app.model2.PlayerProfile;
import server.ResultCallback;
import server.ServerConfig;

/**
 * The server's answer to a typed redeem code: no such code, an expired one or a player without an
 * account each get their message; otherwise the player's history of the code is looked up
 * (RedeemCheckCallback grants it once). A failed request reopens the dialog.
 */
public class RedeemCodeCallback implements ResultCallback {
    public final NameInputDialog dialog;
    public final int code;

    public RedeemCodeCallback(NameInputDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void callback(ResultData res) {
        if (!res.success) {
            NameInputDialog.reopen(dialog);
            return;
        }
        RedeemCode redeemCode = (RedeemCode) res.data;
        PlayerProfile profile = PlayerData.getInstance().loadUser();
        // The order of checks decides which message wins: a missing code is reported before
        // expiry, and expiry before login.
        if (redeemCode == null) {
            // Messages go through Gdx.app.postRunnable, so the dialog is touched on the render
            // thread and not on the thread that delivered the reply.
            Gdx.app.postRunnable(new InvalidCodeRunnable(dialog));
        } else if (isExpired(redeemCode)) {
            Gdx.app.postRunnable(new RedeemExpiredRunnable(dialog));
        } else if (!profile.isLogined()) {
            Gdx.app.postRunnable(new RedeemNotLoginRunnable(dialog));
        } else {
            SocializeUser user = profile.user;
            ServerConfig.service.findRedeemHistory(redeemCode.getId(), user.getId(), new RedeemCheckCallback(this, redeemCode, user));
        }
    }

    /** A code past its expiry time (dialog.dateFormat); an unreadable time counts as expired. */
    public boolean isExpired(RedeemCode redeemCode) {
        // A code with no expiry time never expires.
        if (redeemCode.getExpireTime() == null) {
            return false;
        }
        try {
            // Expired only when the parsed instant is strictly earlier than now, so a time equal
            // to the current millisecond still counts as valid.
            return dialog.dateFormat.parse(redeemCode.getExpireTime()).getTime() < System.currentTimeMillis();
        } catch (java.text.ParseException e) {
            return true;
        }
    }
}
