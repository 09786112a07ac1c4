/*
 * Looks up the server-side account that matches the social user stored under "socializeUser" in
 * params. It asks the user service to find a user by that user's channel id and stores any match
 * under "serverUser" before handing params to chain.nextCallback. When the lookup fails, or the
 * social user or its id is missing, it marks params with result false and the login-failed key and
 * logs the account service out. A failed lookup ends through chain.invokeCallback, while the
 * missing-input cases pass params straight to the chain's target node.
 */
package app.login;

import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLix;

import java.util.Map;

import app.dailycheckin.TaskCallback;
import app.resource.Logger;
import server.ServerConfig;
import server.ResultCallback;
import account.AccountLoginService;
import handler.AbstractHandler;
import bridge.HandlerChainNode;

public class GetServerUserHandler extends AbstractHandler {
    @Override
    public void handle(final Map<String, Object> params, final TaskCallback chain) {
        SocializeUser socializeUser = (SocializeUser) params.get("socializeUser");
        Logger.debug("GetServerUserHandler.handle() - socializeUser="+socializeUser);

        SocializeUser serverUser = null;
        // Sets the key to null up front, so later handlers find "serverUser" present even when no
        // account matches; a successful lookup that returns no user leaves it null.
        params.put("serverUser", serverUser);

        if (socializeUser != null) {
            String channalUserId = socializeUser.getChannalUserId();
            // An empty id is treated as missing, the same as null.
            if (channalUserId != null && !"".equals(channalUserId)) {
                ServerConfig.userService.findUser(channalUserId, new ResultCallback() {
                    @Override
                    public void callback(ResultData callbackData) {
                        // A successful call with null data still continues the chain; only a
                        // failed call stops it.
                        if (callbackData.success) {
                            SocializeUser serverUser = (SocializeUser)callbackData.data;
                            if(serverUser!=null){
                                params.put("serverUser", serverUser);
                            }
                            Logger.debug("GetServerUserHandler.handle() - success, serverUser="+serverUser);

                            chain.nextCallback(params);
                        } else {
                            Logger.debug("GetServerUserHandler.handle()- error,callbackData=" + callbackData);
                            params.put("result", false);
                            params.put("msg", "vstring/msg_login_failed");
                            ((AccountLoginService) LorroLix.loginService).logout(null);
                            chain.invokeCallback(params);
                        }
                    }
                });
            } else {
                params.put("result", false);
                params.put("msg", "vstring/msg_login_failed");
                ((AccountLoginService) LorroLix.loginService).logout(null);

                // The target is called only when set; otherwise no further step runs.
                HandlerChainNode target = (HandlerChainNode) chain.target;
                if (target != null) {
                    target.handle(params, chain);
                }
            }
        } else {
            params.put("result", false);
            params.put("msg", "vstring/msg_login_failed");
            ((AccountLoginService) LorroLix.loginService).logout(null);

            HandlerChainNode target = (HandlerChainNode) chain.target;
            if (target != null) {
                target.handle(params, chain);
            }
        }
    }

}
