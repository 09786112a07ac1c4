/*
 * Signs a player in through Facebook and turns the sign-in into a user record for the caller. The
 * constructor installs the Facebook system with a session-preferences file. Login asks for read
 * access to email and public profile. A successful sign-in is followed by a Graph request for the
 * "me" node, whose reply FacebookUserCallback handles before it invokes the caller's callback.
 * Cancel, error and failure at the sign-in step report result false with the login-failed message
 * key, and logout signs out and reports success at once.
 */
package app.login;

import com.badlogic.gdx.utils.Array;
import com.lorrolix.common.LorroLixCallback;

import de.tomgrill.gdxfacebook.core.GDXFacebook;
import de.tomgrill.gdxfacebook.core.GDXFacebookAccessToken;
import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookConfig;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.GDXFacebookGraphRequest;
import de.tomgrill.gdxfacebook.core.GDXFacebookSystem;
import de.tomgrill.gdxfacebook.core.Result;
import de.tomgrill.gdxfacebook.core.SignInMode;
import de.tomgrill.gdxfacebook.core.SignInResult;

import app.resource.Logger;

import provider.LoginProvider;

public class FacebookLoginProvider implements LoginProvider {
    /**
     * Created once in the constructor and used by login, logout and the success handler, so the
     * constructor must run before any of those calls.
     */
    public GDXFacebook facebook;

    public FacebookLoginProvider() {
        GDXFacebookConfig config = new GDXFacebookConfig();
        config.PREF_FILENAME = ".facebookSessionData";
        config.GRAPH_API_VERSION = "v2.12";

        facebook = GDXFacebookSystem.install(config);
    }

    @Override
    public void login(final LorroLixCallback callback) {
        Array<String> scopes = new Array<String>();
        scopes.add("email");
        scopes.add("public_profile");

        // Shared by the three failure handlers below; each resets msg before passing it on, so the
        // caller sees the login-failed key on every sign-in failure.
        final LorroLixCallback.CallbackData failedData = new LorroLixCallback.CallbackData();
        failedData.result = false;
        failedData.msg = "vstring/msg_login_failed";

        facebook.signIn(SignInMode.READ, scopes, new GDXFacebookCallback() {

            @Override
            public void onCancel() {
                // With a null callback, the cancel is only logged.
                if (callback != null) {
                    failedData.msg = "vstring/msg_login_failed";
                    callback.callback(failedData);
                }
                Logger.debug("login.signIn.onCancel()");
            }

            @Override
            public void onError(GDXFacebookError error) {
                if (callback != null) {
                    failedData.msg = "vstring/msg_login_failed";
                    callback.callback(failedData);
                }
                Logger.error("login.signIn.onError() - error=" + error.getErrorMessage());
            }

            @Override
            public void onFail(Throwable t) {
                if (callback != null) {
                    failedData.msg = "vstring/msg_login_failed";
                    callback.callback(failedData);
                }
                Logger.debug("login.signIn.onFail() -t =" + t.getMessage());
            }

            @Override
            public void onSuccess(Result result) {
                SignInResult signInResult = (SignInResult) result;
                GDXFacebookAccessToken accessToken = signInResult.getAccessToken();
                Logger.debug("login.signIn.onSuccess() - getExpiresAt=" + accessToken.getExpiresAt());

                //登录成功后获得用户信息
                GDXFacebook facebook = FacebookLoginProvider.this.facebook;
                LorroLixCallback callback1 = callback;

                // Asks the Graph API for the signed-in user with the listed fields, using the
                // token just obtained; FacebookUserCallback reads id, name and gender from the
                // reply.
                GDXFacebookGraphRequest request = new GDXFacebookGraphRequest();
                request.setNode("me");
                request.useCurrentAccessToken();
                request.putField("fields", "id,name,first_name,last_name,gender,picture");

                // A fresh object for the Graph step, separate from the sign-in one;
                // FacebookUserCallback reuses it for both its success and failure reports.
                final LorroLixCallback.CallbackData failedData = new LorroLixCallback.CallbackData();
                failedData.result = false;
                failedData.msg = "vstring/msg_login_failed";

                facebook.graph(request, new FacebookUserCallback(FacebookLoginProvider.this, callback1, failedData));
            }

        });
    }

    @Override
    public void logout(final LorroLixCallback callback) {
        facebook.signOut(false);
        // Reports result true right after signOut, with no message set.
        if (callback != null) {
            LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
            data.result = true;
            callback.callback(data);
        }
    }

    /**
     * 处理登录结果
     */
    @Override
    public boolean handleResult(int requestCode, int resultCode, Object data) {
        // Always returns false; sign-in here finishes through the callbacks above rather than
        // through this hook.
        return false;
    }

}
