/*
 * Pushes local player state to the server through ServerConfig.userService.updateUser, with no
 * callback. Both methods first fold the elapsed session time into the stored online time, which
 * also resets the start time. They send only when a login service exists and reports a login. Each
 * request carries a new user object holding the id plus just the fields being synced.
 */
package app.dailycheckin;

import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLix;

import account.AccountLoginService;
import app.model2.PlayerProfile;
import server.ServerConfig;
import app.service.LoginService;

public class UserSync {
	/**向服务器发送游戏角色信息给服务器*/
	public static void syncBeginnerPack() {
		PlayerData playerData = PlayerData.getInstance();
		//更新玩家信息
		playerData.updateOnlineTime2();
		LoginService loginService = LorroLix.loginService;
		// The cast requires the login service to be an AccountLoginService; any other type throws
		// ClassCastException.
		if(loginService!=null && ((AccountLoginService)loginService).isLoggedIn()) {
			PlayerProfile playerProfile = playerData.loadUser();
			SocializeUser currUser = playerProfile.user;
			{
				SocializeUser user = new SocializeUser();
				user.setId(currUser.getId());//用户标识
				// Always sends 1, without reading the local beginnerPack value.
				user.setBeginnerPack(1);                                  // 新手礼包
				ServerConfig.userService.updateUser(user, null);//向服务器发起用户信息修改请求
			}
		}
	}

	/**向服务器发送游戏角色信息给服务器*/
	public static void syncUserStats() {
		PlayerData playerData = PlayerData.getInstance();
		//更新玩家信息
		playerData.updateOnlineTime2();
		LoginService loginService = LorroLix.loginService;
		if(loginService!=null && ((AccountLoginService)loginService).isLoggedIn()) {
			PlayerProfile playerProfile = playerData.loadUser();
			SocializeUser currUser = playerProfile.user;
			{
				SocializeUser user = new SocializeUser();
				user.setId(currUser.getId());//用户标识
				user.setPassLevel(currUser.getPassLevel());               //过关数量
				user.setChallengeLevel(currUser.getChallengeLevel());     // 已挑战关卡数量
				user.setScore(currUser.getScore());
				user.setCoin(currUser.getCoin());                         // 游戏币
				user.setSavingCoin(currUser.getSavingCoin());             // 存钱罐
				user.setStar(currUser.getStar());                         // 星星数量
				user.setBoosterInfo(currUser.getBoosterInfo());           // 各道具数量
				user.setSuccTimes(currUser.getSuccTimes());               // 成功次数
				user.setFailTimes(currUser.getFailTimes());               // 失败次数
				user.setTotalTimes(currUser.getTotalTimes());             // 总闯关次数
				// This holds the total just written by updateOnlineTime2, because loadUser reads
				// it back from preferences.
				user.setOnlineTime(currUser.getOnlineTime());             // 在线时长
				ServerConfig.userService.updateUser(user, null);//向服务器发起用户信息修改请求
			}
		}
	}
}
