/*
 * Handles the server's answer on whether this user has already redeemed the code. A null history
 * means not yet: a new record linking code and user is saved, and save success posts
 * RedeemSuccessRunnable while save failure reopens the dialog. An existing record posts
 * RedeemRepeatRunnable. A failed lookup reopens the dialog so the player can try again.
 */
package app.dialog;

import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.RedeemHistory;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;

import server.ResultCallback;
import server.ServerConfig;

import java.util.Objects;

public class RedeemCheckCallback implements ResultCallback {
    
    public final RedeemCodeCallback owner;
    public final RedeemCode code;
    public final SocializeUser user;

    public RedeemCheckCallback(RedeemCodeCallback owner, RedeemCode code, SocializeUser user) {
        this.owner = owner;
        this.code = code;
        this.user = user;
    }

    @Override
    public void callback(ResultData res) {
        if (res.success) {
            RedeemHistory rh = (RedeemHistory) res.data;
            if (rh == null) {
                rh = new RedeemHistory();
                rh.setRedeemId(code.getId());
                rh.setUserId(this.user.getId());
                // Success is posted only after the record is stored, and a stored record is what a
                // later lookup finds to report a repeat.
                ServerConfig.service.saveRedeemHistory(rh, new ResultCallback() {

                    @Override
                    public void callback(ResultData res) {
                        if (res.success) {
                            NameInputDialog nameInputDialog = RedeemCheckCallback.this.owner.dialog;
                            RedeemCode redeemCode = RedeemCheckCallback.this.code;
                            int zero = NameInputDialog.ZERO;
                            // Fails fast with a NullPointerException if the owner holds no dialog,
                            // before anything is posted.
                            Objects.requireNonNull(nameInputDialog);                            
                            Gdx.app.postRunnable(new RedeemSuccessRunnable(nameInputDialog,redeemCode));
                        } else {
                            NameInputDialog nameInputDialog = RedeemCheckCallback.this.owner.dialog;
                            NameInputDialog.reopen(nameInputDialog);
                        }
                    }
                });
            }else {
                NameInputDialog nameInputDialog = owner.dialog;
                int zero = NameInputDialog.ZERO;
                Objects.requireNonNull(nameInputDialog);
                Gdx.app.postRunnable(new RedeemRepeatRunnable(nameInputDialog)); 
            }
        } else {
            NameInputDialog nameInputDialog = owner.dialog;
            // reopen shows the hidden submit button again so another attempt is possible.
            NameInputDialog.reopen(nameInputDialog);            
        }
    }
}
