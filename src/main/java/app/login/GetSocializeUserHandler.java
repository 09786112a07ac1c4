/*
 * Runs the injected login provider and, on success, puts the returned social user into params
 * under "socializeUser" before continuing with chain.nextCallback. On a failed login, it copies
 * the provider's message into params with result false, logs the account service out and ends
 * through chain.invokeCallback.
 */
package app.login;

import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.Map;

import app.dailycheckin.TaskCallback;
import app.resource.Logger;
import account.AccountLoginService;
import handler.AbstractHandler;
import provider.LoginProvider;

/**
 * 获取Socialize用户信息处理器
 */
public class GetSocializeUserHandler extends AbstractHandler {

    /**
     * With FacebookLoginProvider, the callback data carries a SocializeUser on success, which the
     * cast below relies on.
     */
    public LoginProvider provider;

    public GetSocializeUserHandler(LoginProvider provider) {
        this.provider = provider;
    }

    @Override
    public void handle(final Map<String, Object> params, final TaskCallback chain) {
        Logger.debug("GetSocializeUserHandler.handle() - params=" + params);

        provider.login(new LorroLixCallback() {
            @Override
            public void callback(CallbackData callbackData) {
                if (callbackData.result) {
                    SocializeUser socializeUser = (SocializeUser) callbackData.data;
                    params.put("socializeUser", socializeUser);
                    Logger.debug("GetSocializeUserHandler.handle() - success, user" + socializeUser);

                    chain.nextCallback(params);
                } else {
                    Logger.debug("GetSocializeUserHandler.handle()- error, callbackData=" + callbackData);
                    params.put("result", false);
                    // The provider's own message is kept, so a provider can report a more specific
                    // key than the default.
                    params.put("msg", callbackData.msg);
                    ((AccountLoginService) LorroLix.loginService).logout(null);
                    chain.invokeCallback(params);
                }
            }
        });
    }


}
