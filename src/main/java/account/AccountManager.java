package account;

import com.badlogic.gdx.scenes.scene2d.Action;

import app.resource.PreferencesUtil;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;

/**
 * The account's entry points that screens and dialogs share: the banner, the way home, actions
 * by name.
 */
public class AccountManager {
	/** The screen openHome goes to; the game class sets it. */
	public static Class<? extends VScreen> homeScreenClass;
	public static boolean bannerVisible;
	public static boolean bannerBgHidden;

	/** Shows or hides the ad banner; the desktop has none, so only the wish is kept. */
	public static void setBannerVisible(boolean visible) {
		bannerVisible = visible;
	}

	public static boolean isBannerBgHidden() {
		return bannerBgHidden;
	}

	public static void setBannerBgHidden(boolean hidden) {
		bannerBgHidden = hidden;
	}

	public static Class<? extends VScreen> getHomeScreenClass() {
		return homeScreenClass;
	}

	public static void openHome() {
		GameHolder.get().goScreen(getHomeScreenClass());
	}

	/** The action script's action, built but not run. */
	public static Action loadAction(String name) {
		return PreferencesUtil.loadAction(name, null);
	}

	public static Action createAction(String name) {
		return loadAction(name);
	}
}
