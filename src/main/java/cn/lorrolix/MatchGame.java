package cn.lorrolix;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.lorrolix.common.Localization;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.ResourceLoader;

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
		LorroLix.resourceLoader = new ResourceLoader();
		Application.ApplicationType type = Gdx.app.getType();
		LorroLix.platform = type == Application.ApplicationType.Android ? LorroLix.Platform.android
				: type == Application.ApplicationType.iOS ? LorroLix.Platform.ios : LorroLix.Platform.desktop;
		setScreen(LogoScreen.class);
	}
}
