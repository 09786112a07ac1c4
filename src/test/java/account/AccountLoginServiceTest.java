/*
 * Drives the login chain against a RestServer started here on a port the OS picks, and through
 * real dialogs on a libGDX stage. start() sets up the server, ServerConfig, the headless backend,
 * empty setting preferences and the two login system properties before any test runs. All tests
 * share the one AccountLoginService in LorroLix.loginService, so each one signs out or puts back
 * what it changed. Network answers arrive through callbacks, and the helpers turn these into
 * blocking waits with a one-count latch and a 15 s limit.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.dialog.NameInputDialog;
import app.dialog.ProfileDialog;
import app.dialog.SettingDialog;
import app.ui2.ToastPanel;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.services.PKInfoService;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.screens.MenuScreen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.dailycheckin.PlayerData;
import app.login.FacebookLoginProvider;
import server.RestServer;
import server.ResultCallback;
import server.ServerConfig;
import app.Headless;

/**
 * The login chain end to end: the sign-in stand-in's local account, the REST clients and the
 * server stand-in on a free loopback port.
 */
public class AccountLoginServiceTest {
	static RestServer server;
	static String baseUrl;

	/** Waits for the one callback of a login. */
	static class Answer implements LorroLixCallback {
		/**
		 * Counted down by the single callback. get() then reads data, and the latch makes that
		 * value visible to the waiting thread.
		 */
		final CountDownLatch latch = new CountDownLatch(1);
		CallbackData data;

		public void callback(CallbackData data) {
			this.data = data;
			latch.countDown();
		}

		CallbackData get() throws InterruptedException {
			// Fails the test instead of hanging when no callback comes within 15 s.
			assertTrue("no callback", latch.await(15, TimeUnit.SECONDS));
			return data;
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		// Reserves a unique temp path, then deletes the file, so the server starts with no data
		// file there. deleteOnExit removes whatever the server writes to it.
		File data = File.createTempFile("login", ".json");
		data.delete();
		data.deleteOnExit();
		// Port 0 lets the server pick a free port, which getPort reads back for the base URL.
		server = new RestServer(0, data, new File("stubs/server/seed.json"));
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getPort();
		// Set before Headless.start and before any login, so every REST client talks to this
		// server.
		ServerConfig.setBaseUrl(baseUrl);
		Headless.start();
		// Emptied so that no user or platform stored by an earlier run is loaded, which lets the
		// first login below count as a first login.
		PlayerData.getInstance().settingPrefs.clear();
		PlayerData.getInstance().settingPrefs.flush();
		// login() checks the saved user's channel id and display name against these two values.
		System.setProperty("login.id", "local-test");
		System.setProperty("login.name", "Tester");
		LorroLix.loginService = new AccountLoginService(new FacebookLoginProvider());
	}

	@AfterClass
	public static void stop() {
		server.stop();
		System.clearProperty("login.id");
		System.clearProperty("login.name");
	}

	static AccountLoginService service() {
		return (AccountLoginService) LorroLix.loginService;
	}

	@SuppressWarnings("unchecked")
	static int login(boolean firstLogin) throws Exception {
		Answer answer = new Answer();
		// Set before every login; login() expects this platform's name stored under LoginPlatform.
		service().loginPlatform = LorroLix.LoginPlatform.facebook;
		service().login(answer);
		LorroLixCallback.CallbackData data = answer.get();
		assertTrue(data.msg, data.result);
		assertEquals("vstring/msg_login_succeed", data.msg);
		// The success payload is cast to a map, and its firstLogin entry must equal the argument.
		assertEquals(firstLogin, ((Map<String, Object>) data.data).get("firstLogin"));
		assertTrue(service().isLoggedIn());
		SocializeUser user = PlayerData.getInstance().loadUser().user;
		assertEquals("local-test", user.getChannalUserId());
		assertEquals("Tester", user.getDisplayName());
		assertEquals("facebook", PlayerData.getInstance().getString("LoginPlatform"));
		// The server's user id, which a returning login must give back unchanged.
		return user.getId();
	}

	/** The server's user for the local account, or null. */
	static SocializeUser serverUser() throws Exception {
		final CountDownLatch latch = new CountDownLatch(1);
		// A one-slot array so the anonymous callback can hand its result out.
		final SocializeUser[] found = new SocializeUser[1];
		ServerConfig.userService.findUser("local-test", new ResultCallback() {
			public void callback(ResultData d) {
				// The latch is counted down only after this check passes, so a failed answer shows
				// up as the 15 s wait failing.
				assertTrue(d.message, d.success);
				found[0] = (SocializeUser) d.data;
				latch.countDown();
			}
		});
		assertTrue(latch.await(15, TimeUnit.SECONDS));
		return found[0];
	}

	/** The server's PK info rows of a user. */
	@SuppressWarnings("unchecked")
	static List<PKInfo> serverPkInfos(int userId) throws Exception {
		final CountDownLatch latch = new CountDownLatch(1);
		final Object[] found = new Object[1];
		new PKInfoService().findPKInfo(userId, new ResultCallback() {
			public void callback(ResultData d) {
				assertTrue(d.message, d.success);
				found[0] = d.data;
				latch.countDown();
			}
		});
		assertTrue(latch.await(15, TimeUnit.SECONDS));
		return (List<PKInfo>) found[0];
	}

	@Test
	public void newUserThenReturningUser() throws Exception {
		assertFalse(service().isLoggedIn());
		int id = login(true);
		assertTrue(id > 0);
		SocializeUser onServer = serverUser();
		assertNotNull(onServer);
		assertEquals(Integer.valueOf(id), onServer.getId());
		// A new user gets exactly one PK info row.
		assertEquals(1, serverPkInfos(id).size());

		service().logout(null);
		assertFalse(service().isLoggedIn());

		// Signing in again gives the same id with firstLogin false, and the PK row count stays at
		// 1, so a returning login adds no row.
		assertEquals(id, login(false));
		assertEquals(Integer.valueOf(id), serverUser().getId());
		assertEquals(1, serverPkInfos(id).size());
		service().logout(null);
	}

	@Test
	public void serverDownFailsWithTheGamesMessage() throws Exception {
		// Binding port 0 and then closing the socket gives a local port that nothing listens on.
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		socket.close();
		ServerConfig.setBaseUrl("http://127.0.0.1:" + closedPort);
		try {
			Answer answer = new Answer();
			service().login(answer);
			LorroLixCallback.CallbackData data = answer.get();
			assertFalse(data.result);
			assertEquals("vstring/msg_login_failed", data.msg);
			assertFalse(service().isLoggedIn());
		} finally {
			// Points the clients back at the real server for the other tests, even when an
			// assertion above fails.
			ServerConfig.setBaseUrl(baseUrl);
		}
	}

	/** Signs in another local account than the other tests' (its server user is new to them). */
	static void signIn(String id) throws Exception {
		// A different id gives a different server user, so this test leaves the local-test
		// account's first-login state alone.
		System.setProperty("login.id", id);
		try {
			Answer answer = new Answer();
			service().loginPlatform = LorroLix.LoginPlatform.facebook;
			service().login(answer);
			assertTrue(answer.get().result);
		} finally {
			// Put back in finally so later logins use local-test again.
			System.setProperty("login.id", "local-test");
		}
	}

	static void click(Actor actor) {
		for (EventListener l : actor.getListeners()) {
			// Calls clicked directly on each ClickListener, skipping hit tests and touch state, so
			// the actor needs no size or position.
			if (l instanceof ClickListener) ((ClickListener) l).clicked(new InputEvent(), 0, 0);
		}
	}

	/** Frames for the given seconds; the pauses let the network answers and posted runnables come in. */
	static void run(Stage stage, float seconds) throws InterruptedException {
		// Each step is 0.05 s of game time and 10 ms of real time. For example, 0.5 s is about 10
		// frames and gives background threads about 100 ms.
		for (float t = 0; t < seconds; t += 0.05f) {
			Thread.sleep(10);
			stage.act(0.05f);
		}
	}

	/** Settings -> profile -> logout signs out and the menu offers to connect again. */
	@Test
	public void logoutFromTheSettingsSignsOut() throws Exception {
		VGame game = new VGame(null) {
			public void dispose() {
			}
		};
		game.create();
		signIn("settings-test");
		Stage stage = new Stage(new StretchViewport(720, 1280), new SpriteBatch());
		SettingDialog settings = new SettingDialog().build(stage);
		run(stage, 0.5f);
		// Tapping the name label opens the profile dialog. As the newest child it is last among
		// the root's children, which is why peek() finds it.
		click((Actor) settings.ui.nameLabel);
		ProfileDialog profile = (ProfileDialog) stage.getRoot().getChildren().peek();
		run(stage, 0.5f);
		// A text button's image is its background: it fills the button (the copy button is not square).
		ImageButton copy = (ImageButton) profile.ui.copyButton;
		copy.validate();
		assertEquals(copy.getWidth(), copy.getImage().getImageWidth(), 0.5f);
		// Logout goes through the server, so a full second of frames runs before the checks.
		click(profile.ui.logoutButton);
		run(stage, 1);
		assertFalse(service().isLoggedIn());
		// After logout the game is on the menu with the connect group shown.
		assertTrue(game.screen instanceof MenuScreen);
		assertTrue(((MenuScreen) game.screen).ui.connectGroup.isVisible());
	}

	/**
	 * The seeded code 1234 gives its 100 coins once per player; used again, a wrong or empty code,
	 * and a player without an account each get their message and no coins.
	 */
	@Test
	public void aRedeemCodeGivesItsCoinsOnce() throws Exception {
		signIn("redeem-test");
		Stage stage = new Stage(new StretchViewport(720, 1280), new SpriteBatch());
		// Starting from 5 coins, a successful code leaves 105, so the code adds 100.
		PlayerData.getInstance().setCoins(5);
		assertEquals("success", redeem(stage, "1234"));
		assertEquals(105, PlayerData.getInstance().getCoins());
		// Using the same code again is refused with the repeat message.
		assertEquals(LorroLix.localization.getString("vstring/msg_redeem_code_repeat"), redeem(stage, "1234"));
		assertEquals(LorroLix.localization.getString("vstring/msg_redeem_code_invalid"), redeem(stage, "999"));
		assertEquals(LorroLix.localization.getString("vstring/msg_redeem_code_invalid"), redeem(stage, ""));
		// Once signed out the code is refused, and the total stays at 105.
		service().logout(null);
		assertEquals(LorroLix.localization.getString("vstring/msg_redeem_not_login"), redeem(stage, "1234"));
		assertEquals(105, PlayerData.getInstance().getCoins());
	}

	/**
	 * Types the code into a new redeem dialog and taps Redeem, as the player does; answers
	 * "success" or the message the dialog shows once the server has answered.
	 */
	static String redeem(Stage stage, String code) throws Exception {
		// A fresh dialog on each call, so no earlier result can be seen.
		NameInputDialog dialog = new NameInputDialog().build(stage);
		((Label) dialog.views.labelActor).setText(code);
		// roleActor is the Redeem button tapped here, and labelActor holds the typed code.
		click((Actor) dialog.views.roleActor);
		// The game's thread shows a refusal's message once the server has answered.
		String message = null;
		// Runs up to 100 rounds of 0.05 s of frames, about 5 s of game time. It stops at the first
		// toast, or once groupA shows, which marks success.
		for (int t = 0; t < 100 && message == null && !((Actor) dialog.views.groupA).isVisible(); t++) {
			run(stage, 0.05f);
			for (Actor actor : stage.getRoot().getChildren()) {
				if (actor instanceof ToastPanel) {
					// Removed so the next redeem call does not read this toast again.
					actor.remove();
					message = ((ToastPanel) actor).views.textLabel.getText().toString();
					break;
				}
			}
		}
		// Removed before returning so dialogs do not pile up on the stage across calls.
		dialog.remove();
		return ((Actor) dialog.views.groupA).isVisible() ? "success" : message;
	}
}
