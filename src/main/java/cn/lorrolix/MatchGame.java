/*
 * Entry point of the application. The constructor picks PhaseLoadingScreen as the screen goScreen
 * shows between screens. create fills the shared localization, resource loader and platform fields
 * before the first screen opens. super.create() runs first, so the renderers and the screen size
 * are ready when LogoScreen is shown.
 */
package cn.lorrolix;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import java.util.Locale;
import com.lorrolix.common.Localization;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.ResourceLoader;

import app.dailycheckin.PlayerData;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VGameListener;
import cn.lorrolix.screens.LogoScreen;
import cn.lorrolix.screens.PhaseLoadingScreen;

/**
 * The game: sets up the shared services and opens the logo; PhaseLoadingScreen is shown between
 * screens. The launcher hands in the platform's services (LorroLix.loginService...) before.
 */
public class MatchGame extends VGame {

	public MatchGame(VGameListener listener) {
		super(listener);
		loadingScreenClass = PhaseLoadingScreen.class;
	}

	@Override
	public void create() {
		super.create();
		LorroLix.localization = new Localization();
		// The language the player chose in the settings, with the device's country as the language dialog sets it.
		String language = PlayerData.getInstance().loadUser().nickname;
		// A null or empty saved value leaves the localization's default locale in place.
		if (language != null && !language.isEmpty()) {
			LorroLix.localization.locale = new Locale(language, Locale.getDefault().getCountry());
		}
		LorroLix.resourceLoader = new ResourceLoader();
		Application.ApplicationType type = Gdx.app.getType();
		// Any application type other than Android and iOS, for example a web backend, counts as
		// desktop.
		LorroLix.platform = type == Application.ApplicationType.Android ? LorroLix.Platform.android
				: type == Application.ApplicationType.iOS ? LorroLix.Platform.ios : LorroLix.Platform.desktop;
		setScreen(LogoScreen.class);
	}
}
