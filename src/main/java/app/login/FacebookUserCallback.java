/*
 * Receives the Graph API reply for the signed-in Facebook user, builds a SocializeUser from it and
 * reports the outcome through the stored callback. On success, the shared data object gets result
 * true, the succeed message key and the user. Cancel, error and failure only reset the message to
 * the failed key and pass the same object on, and every report is skipped when the callback is
 * null.
 */
package app.login;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.utils.JsonValue;
import com.lorrolix.common.LorroLixCallback;

import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.JsonResult;
import de.tomgrill.gdxfacebook.core.Result;

import app.resource.Logger;

public class FacebookUserCallback implements GDXFacebookCallback {

    /**
     * Fills the user from the Graph API "me" response.
     */
    private void parseFacebookUser(SocializeUser socializeUser, JsonValue jsonValue) {
        socializeUser.setChannalCode("2");//2.facebook
        // A missing id or name becomes an empty string rather than null.
        String facebookUID = jsonValue.getString("id", "");
        String userName = jsonValue.getString("name", "");
        socializeUser.setChannalUserId(facebookUID);
        socializeUser.setUsername(userName);
        socializeUser.setDisplayName(userName);
        String gender = jsonValue.getString("gender", "");
        // Matches gender without regard to case: "male" gives 1, "female" gives 2, and anything
        // else, including a missing field, gives 0; for example, "Female" yields 2.
        socializeUser.setGender("male".equalsIgnoreCase(gender) ? 1 : "female".equalsIgnoreCase(gender) ? 2 : 0);
        Logger.debug("parseFacebookUser() - user=" + socializeUser);

    }

    public final LorroLixCallback callback;
    /**
     * Handed back to the caller on every path; it arrives from FacebookLoginProvider with result
     * false, so the failure paths only touch msg.
     */
    public final LorroLixCallback.CallbackData data;

    public FacebookUserCallback(FacebookLoginProvider provider, LorroLixCallback callback, LorroLixCallback.CallbackData data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            data.msg = "vstring/msg_login_failed";
            callback.callback(data);
        }
    }

    @Override
    public void onError(GDXFacebookError error) {
        if (callback != null) {
            data.msg = "vstring/msg_login_failed";
            callback.callback(data);
        }
    }

    @Override
    public void onFail(Throwable t) {
        if (callback != null) {
            data.msg = "vstring/msg_login_failed";
            callback.callback(data);
        }
    }

    @Override
    public void onSuccess(Result result) {
        // The reply is read as JSON, and parseFacebookUser fills a new user from it before the
        // callback is told.
        JsonResult jsonResult = (JsonResult) result;
        JsonValue value = jsonResult.getJsonValue();

        SocializeUser user = new SocializeUser();
        parseFacebookUser(user, value);

        if (callback != null) {
            data.result = true;
            data.msg = "vstring/msg_login_succeed";
            data.data = user;
            callback.callback(data);
        }
    }


}
