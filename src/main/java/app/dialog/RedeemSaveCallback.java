/*
 * Handles the result of saving a redeem record. Success posts RedeemSuccessRunnable, carrying the
 * dialog and code, to the render thread; failure reopens the dialog so the hidden submit button
 * returns.
 */
package app.dialog;

import cn.lorrolix.restful.entity.RedeemCode;

import com.badlogic.gdx.Gdx;

import server.ResultCallback;

import java.util.Objects;

public class RedeemSaveCallback implements ResultCallback {
    
    public final RedeemCodeCallback owner;
    public final RedeemCode code;

    public RedeemSaveCallback(RedeemCodeCallback owner, RedeemCode code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void callback(ResultData res) {
        if (res.success) {
            NameInputDialog nameInputDialog = this.owner.dialog;
            RedeemCode redeemCode = this.code;
            int zero = app.dialog.NameInputDialog.ZERO;
            // Throws a NullPointerException early if the owner has no dialog, before anything is
            // posted.
            Objects.requireNonNull(nameInputDialog);
            Gdx.app.postRunnable(new app.dialog.RedeemSuccessRunnable(nameInputDialog,redeemCode));
        } else {
            NameInputDialog nameInputDialog = this.owner.dialog;
            NameInputDialog.reopen(nameInputDialog);
       }
    }
}
