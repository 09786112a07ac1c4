package cn.lorrolix;

import static app.Headless.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Test;

import app.Headless;
import com.lorrolix.common.Localization;
import com.lorrolix.common.LorroLix;
import app.dialog.ConsentDialog;
import app.dialog.QuitGameDialog;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.screens.LoadingScreen;
import cn.lorrolix.screens.LogoScreen;
import cn.lorrolix.screens.MenuScreen;
import cn.lorrolix.screens.PhaseLoadingScreen;
import cn.lorrolix.screens.BuildScreen;
import cn.lorrolix.screens.RoomAScreen;
import config.GameConfig;
import desktop.DesktopGameListener;

public class StartFlowTest {

	/** One frame of 0.1 s, as VGame.render draws it. */
	private static void frame(VGame game) {
		game.screen.render(0.1f);
		if (game.prevScreen != null) {
			game.prevScreen.draw(0.1f);
		}
	}


	private static QuitGameDialog quitDialog(VGame game) {
		for (Actor a : game.screen.stage.getRoot().getChildren()) {
			if (a instanceof QuitGameDialog) {
				return (QuitGameDialog) a;
			}
		}
		return null;
	}

	/** A new game from the logo through the loading screens to the menu. */
	private static VGame toMenu() throws InterruptedException {
		Headless.start();
		VGame game = new MatchGame(new DesktopGameListener());
		game.create();
		assertTrue(game.screen instanceof LogoScreen);
		// The asset manager loads on its own thread: up to 5 s.
		for (int i = 0; i < 500 && game.screen instanceof LogoScreen; i++) {
			frame(game);
			Thread.sleep(10);
		}
		assertTrue(game.screen instanceof LoadingScreen);
		for (int i = 0; i < 500 && game.screen instanceof LoadingScreen; i++) {
			frame(game);
			Thread.sleep(10);
		}
		// The phase-loading screen shows while the menu's resources load (the first time only).
		assertTrue(game.screen instanceof PhaseLoadingScreen || game.screen instanceof MenuScreen);
		for (int i = 0; i < 40 && game.prevScreen == null; i++) {
			frame(game);
		}
		assertTrue(game.screen instanceof MenuScreen);
		for (int i = 0; i < 10; i++) {
			frame(game);
		}
		assertNull(game.prevScreen);
		// A first start asks for consent over the menu.
		for (Actor a : game.screen.stage.getRoot().getChildren()) {
			if (a instanceof ConsentDialog) {
				click(((ConsentDialog) a).findActor("accept"));
				for (int i = 0; i < 10; i++) {
					frame(game);
				}
			}
		}
		return game;
	}

	@Test
	public void logoLoadsAndMenuOpensWhereBackAsksToQuit() throws InterruptedException {
		// The language chosen in the settings holds at the next start.
		Headless.start();
		Preferences settings = Gdx.app.getPreferences(GameConfig.prefsPrefix + "_gameSetting");
		settings.putString("language", "fr").flush();
		VGame game = toMenu();
		settings.putString("language", "").flush();
		assertEquals("fr", LorroLix.localization.locale.getLanguage());
		LorroLix.localization = new Localization();
		game.screen.back();
		QuitGameDialog dialog = quitDialog(game);
		assertNotNull(dialog.onConfirm);
		frame(game);
		click((Actor) dialog.ui.secondaryButton);
		for (int i = 0; i < 4; i++) {
			frame(game);
		}
		assertNull(dialog.getParent());
		assertNull(quitDialog(game));
	}

	/** A new player's home is room A, the first room to build: the menu's play opens it. */
	@Test
	public void playOpensTheRoomBeingBuilt() throws InterruptedException {
		Headless.start();
		Preferences rooms = Gdx.app.getPreferences(GameConfig.prefsPrefix + "_buildRoom");
		rooms.clear();
		rooms.flush();
		// Level 5 passed: the lucky pack flies in once the start chain is done.
		Preferences settings = Gdx.app.getPreferences(GameConfig.prefsPrefix + "_gameSetting");
		int passLevel = settings.getInteger("passLevel", 0);
		settings.putInteger("passLevel", 5).remove("lastShowLuckyPackTime");
		settings.remove("watchAdLuckyPack_");
		settings.flush();
		VGame game = toMenu();
		click(((MenuScreen) game.screen).ui.play);
		for (int i = 0; i < 500 && !(game.screen instanceof RoomAScreen); i++) {
			frame(game);
			Thread.sleep(10);
		}
		assertTrue(game.screen instanceof RoomAScreen);
		// The room fades in over 0.2 s; then its start chain shows the buttons and takes touch.
		for (int i = 0; i < 20; i++) {
			frame(game);
		}
		assertEquals(Touchable.enabled, game.screen.stage.getRoot().getTouchable());
		settings.putInteger("passLevel", passLevel).flush();
		assertTrue("the lucky pack flies", ((BuildScreen) game.screen).ui.atlasHolder.isVisible());
	}
}
