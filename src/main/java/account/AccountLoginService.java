/*
 * Signs the player in through a LoginProvider but keeps no login flag of its own; the stored
 * player profile decides. login builds a handler chain that shares one params map and always ends
 * in LoginFinishHandler. logout clears and saves the profile's ids, then asks the provider to sign
 * out. isLoggedIn reads the profile afresh on every call.
 */
package account;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dailycheckin.PlayerData;
import app.dailycheckin.TaskCallback;
import app.login.GetServerUserHandler;
import app.login.GetSocializeUserHandler;
import app.login.LoginFinishHandler;
import app.login.LoginSucceedHandler;
import app.login.ProcessBuildRoomHandler;
import app.login.ProcessPKInfoHandler;
import app.login.ProcessServerUserHandler;
import app.model2.PlayerProfile;
import app.service.LoginService;
import provider.LoginProvider;

/**
 * The game's sign-in service (LorroLix.loginService). The player counts as logged in while the
 * local profile holds a server id and a platform account id.
 */
public class AccountLoginService implements LoginService {
	/** The platform the player chose; LoginSucceedHandler stores its code. */
	public LorroLix.LoginPlatform loginPlatform;
	/**
	 * Used in two places: login hands it to the first handler, and logout calls it directly.
	 */
	public LoginProvider provider;

	public AccountLoginService(LoginProvider provider) {
		this.provider = provider;
	}

	/**
	 * Runs the login chain: sign in with the provider, find or create the server user, merge the
	 * build rooms and the PK info, store the platform. LoginFinishHandler ends every run, on
	 * success or failure, and hands callback the params map (with "firstLogin") as its data.
	 * The callback may come on another thread.
	 */
	@SuppressWarnings("unchecked")
	public void login(LorroLixCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		// params is the only state the handlers share, and the finishing handler finds the
		// caller's callback here.
		params.put("callback", callback);
		TaskCallback chain = new TaskCallback(4);
		List<Object> handlers = (List<Object>) chain.payload;
		// The handlers are added in the order the chain runs them, so the platform is stored only
		// after every merge step.
		handlers.add(new GetSocializeUserHandler(provider));
		handlers.add(new GetServerUserHandler());
		handlers.add(new ProcessServerUserHandler());
		handlers.add(new ProcessBuildRoomHandler());
		handlers.add(new ProcessPKInfoHandler());
		handlers.add(new LoginSucceedHandler());
		// The target is set before nextCallback starts the chain, so a step that ends the run
		// early still reaches it.
		chain.target = new LoginFinishHandler();
		chain.nextCallback(params);
	}

	/**
	 * Signs out of the platform and drops the account from the local profile (server id and
	 * platform account id); the game data stays. callback may be null.
	 */
	public void logout(LorroLixCallback callback) {
		PlayerData playerData = PlayerData.getInstance();
		PlayerProfile playerProfile = playerData.loadUser();
		// Both ids are cleared and saved before provider.logout, so isLoggedIn answers false from
		// here on, whatever the provider does with the callback.
		playerProfile.user.setId(null);
		playerProfile.user.setChannalUserId(null);
		playerData.saveUser(playerProfile);
		provider.logout(callback);
	}

	public boolean isLoggedIn() {
		return PlayerData.getInstance().loadUser().hasChannelAccount();
	}
}
