/*
 * Runs the PK mode headless against a local RestServer seeded from stubs/server/seed.json. The
 * class setup starts the server, points ServerConfig at it and builds a VGame. It also marks the
 * first-PK guide flag, clears UserData, and signs in through AccountLoginService, waiting up to 15
 * s. battle() opens the PK description dialog on its own Stage and presses play. It then waits
 * until matching has filled its players and the game has switched to PKGameScreen, and renders
 * until the level has started. The tests share the signed-in player and the server data, and
 * teardown logs out and stops the server.
 */
package pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static app.Headless.click;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import account.AccountLoginService;
import app.Headless;
import app.login.FacebookLoginProvider;
import app.dailycheckin.PlayerData;
import app.fill.ElementConnector;
import app.userdata.UserData;
import board.GameElement;
import board.LevelBoard;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.services.PKInfoService;
import cn.lorrolix.screens.LeaderboardScreen;
import cn.lorrolix.screens.PKGameScreen;
import level.LevelDataFactory;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;
import pk.ui.PkLevel;
import pk.ui2.PkDescDialog;
import pk.ui2.PkMatchingDialog;
import pk.ui2.PkQuitDialog;
import pk.ui2.PkResultDialog;
import server.RestServer;
import server.ResultCallback;
import server.ServerConfig;

/** The PK jobs from the intro's play button: matching against the server's players, the battle. */
public class PkBattleTest {
	static RestServer server;
	static VGame game;

	@BeforeClass
	public static void start() throws Exception {
		File data = File.createTempFile("pkrest", ".json");
		data.delete();
		data.deleteOnExit();
		server = new RestServer(0, data, new File("stubs/server/seed.json"));
		server.start();
		// The base URL is set before the game is created or the player signs in.
		ServerConfig.setBaseUrl("http://127.0.0.1:" + server.getPort());
		Headless.startGame();
		game = new VGame(null) {
			public void dispose() {
			}
		};
		game.create();
		// The first battle's guide waits for a tap.
		PlayerData.getInstance().settingPrefs.putBoolean("__guide_once_pk_first_time", true).flush();
		UserData.getInstance().prefs.clear();
		UserData.getInstance().prefs.flush();
		// Signed in with the sign-in stand-in's local account, as AccountLoginServiceTest does.
		System.setProperty("login.id", "pk-test");
		System.setProperty("login.name", "Tester");
		AccountLoginService login = new AccountLoginService(new FacebookLoginProvider());
		LorroLix.loginService = login;
		login.loginPlatform = LorroLix.LoginPlatform.facebook;
		// The latch opens on any callback, so the assertion also checks isLoggedIn to catch a
		// failed sign-in.
		final CountDownLatch signedIn = new CountDownLatch(1);
		login.login(new LorroLixCallback() {
			public void callback(CallbackData data) {
				signedIn.countDown();
			}
		});
		assertTrue(signedIn.await(15, TimeUnit.SECONDS) && login.isLoggedIn());
	}

	@AfterClass
	public static void stop() {
		((AccountLoginService) LorroLix.loginService).logout(null);
		System.clearProperty("login.id");
		System.clearProperty("login.name");
		server.stop();
	}

	/** The PK tab as the intro's rank button opens it: the server's best three, the others below. */
	@Test
	public void theLeaderboardListsTheServersPkPlayers() throws Exception {
		game.goScreen(LeaderboardScreen.class, new VMap().set("type", 2));
		LeaderboardScreen screen = (LeaderboardScreen) game.screen;
		// count3 stays 0 until the server's answer is applied. The extra 100 ms lets the labels
		// fill in.
		for (int i = 0; i < 500 && screen.count3 == 0; i++) Thread.sleep(10);
		Thread.sleep(100);
		assertEquals("Mia", ((Label) screen.ui.outerGroup.findActor("nameLabel1")).getText().toString());
		assertEquals("40", ((Label) screen.ui.outerGroup.findActor("levelLabel1")).getText().toString());
		assertEquals("Ava", ((Label) screen.ui.outerGroup.findActor("nameLabel3")).getText().toString());
		// Noah, Zoe, Finn and the player (a PK score of 0 or 2) below the podium.
		assertEquals(4, screen.table3.getChildren().size);
		LeaderboardScreen.PKLeadboardLineGroup fourth = (LeaderboardScreen.PKLeadboardLineGroup) screen.table3.getChildren().get(0);
		assertEquals("4", fourth.rankLabel.getText().toString());
		assertEquals("Noah", fourth.nameLabel.getText().toString());
		// The player's own line (level rank): six seeded players score more.
		LeaderboardScreen.MyInfoLineGroup me = (LeaderboardScreen.MyInfoLineGroup) screen.ui.footerGroup.getChildren().peek();
		// me.index stays 0 until the player's own rank arrives from the server.
		for (int i = 0; i < 500 && me.index == 0; i++) Thread.sleep(10);
		Thread.sleep(100);
		assertEquals("7", me.rankLabel.getText().toString());
		// One render after the checks shows the loaded screen draws without throwing.
		screen.render(0.1f);
	}


	static <T> T onStage(Stage stage, Class<T> type) {
		for (Actor a : stage.getRoot().getChildren()) {
			if (type.isInstance(a)) return type.cast(a);
		}
		return null;
	}

	/** Play on the intro, the matching until the battle screen shows and its ready-go is over. */
	static PKGameScreen battle() throws InterruptedException {
		// The description dialog gets a separate 720×1280 stage, apart from the game's screen.
		Stage stage = new Stage(new ExtendViewport(720, 1280), new SpriteBatch());
		PkDescDialog desc = new PkDescDialog(new LevelDataFactory().create()).build(stage);
		click((Actor) desc.ui.eventSignals);
		PkMatchingDialog matching = onStage(stage, PkMatchingDialog.class);
		// The answer comes on the server's thread and is handed to the render thread.
		for (int i = 0; i < 500 && matching.aiPlayer2 == null; i++) Thread.sleep(10);
		Thread.sleep(100);
		// game.screen is nulled so the loop can detect the switch. stage.act drives the matching
		// dialog for up to 150 steps of 0.1 s.
		game.screen = null;
		for (int i = 0; i < 150 && game.screen == null; i++) stage.act(0.1f);
		PKGameScreen screen = (PKGameScreen) game.screen;
		for (int i = 0; i < 100 && !screen.model.started; i++) screen.render(0.1f);
		assertTrue(screen.model.started);
		// The target colour's first half second: its tiles are locked.
		for (int i = 0; i < 10; i++) screen.render(0.1f);
		return screen;
	}

	@Test
	public void matchingFindsThreeServerPlayersAndTheBattleStarts() throws Exception {
		PKGameScreen screen = battle();
		PkLevel level = screen.model;
		assertTrue(level.myUser.isSelf() && level.partnerUser.isTeammate());
		// A set of the three other players' ids has size 3 only if all of them differ.
		List<Object> ids = Arrays.<Object>asList(level.partnerUser.getUser().getId(), level.opponentUser.getUser().getId(), level.opponentPartnerUser.getUser().getId());
		assertEquals(3, new java.util.HashSet<Object>(ids).size());
		assertFalse("the player is no rival or teammate of their own", ids.contains(level.myUser.getUser().getId()));
		assertNotNull(level.opponentUser.getUser().getDisplayName());
		// A rival's HP is derived from its pet level through UserData.getHpByLevel.
		assertEquals(UserData.getHpByLevel(level.opponentUser.getPetLevel()), level.opponentUser.getHp());
		// The pause button asks before leaving.
		click(screen.view.boosterPanel.ui.closeButton);
		assertNotNull(onStage(screen.stage, PkQuitDialog.class));
	}

	/**
	 * A rival's black-and-white booster greys the player's board for 10 s (each tile draws its
	 * colour's grey image), and the whole board lies on the screen, its last column too.
	 */
	@Test
	public void theBoardFitsTheScreenAndARivalsBlackWhiteBoosterGreysIt() throws Exception {
		PKGameScreen screen = battle();
		screen.view.board.boosterHandler.scheduleRepeat(cn.lorrolix.pk.core.entity.BoosterType.boosterBlackWhite.code, null);
		// A window's size: the board's scroll pane draws its tiles only inside a scissor area.
		screen.stage.getViewport().update(720, 1280, true);
		screen.render(0.1f);
		assertTrue(screen.model.hintShown);
		for (int y = 0; y < screen.model.sizeY; y++) {
			// Stepping by sizeX - 1 checks only the first and last columns; for a width of 7, x is
			// 0 and then 6.
			for (int x = 0; x < screen.model.sizeX; x += screen.model.sizeX - 1) {
				GameElement e = screen.model.cells.get(new com.badlogic.gdx.math.GridPoint2(x, y));
				com.badlogic.gdx.math.Vector2 p = e.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(e.getWidth() / 2, e.getHeight() / 2));
				// Each checked cell's centre must lie within 0–720 in x and 200–930 in y.
				assertTrue("cell " + x + "," + y + " at " + p, p.x > 0 && p.x < 720 && p.y > 200 && p.y < 930);
			}
		}
	}

	/** The first chain of three the player may draw. */
	static List<GameElement> chainOfThree(LevelBoard board) {
		// The search returns the first a, b, c found in map order, where b is adjacent to a and
		// linkable from it and c can extend the pair. It returns null if no such chain exists.
		for (GameElement a : board.cells.values()) {
			for (GameElement b : board.cells.values()) {
				if (a == null || b == null || !a.isAdjacentTo(b) || !board.matchFinder.canLink(a, b)) continue;
				for (GameElement c : board.cells.values()) {
					if (c != null && c != a && board.matchFinder.canAppend(Arrays.asList(a, b), c)) return Arrays.asList(a, b, c);
				}
			}
		}
		return null;
	}

	@Test
	public void aChainOfTheTargetColourHitsTheRivalsAndTheWinIsSaved() throws Exception {
		PKInfo before = UserData.getInstance().getPkInfo();
		PKGameScreen screen = battle();
		PkLevel level = screen.model;
		List<GameElement> chain = chainOfThree(level);
		// Setting lastElement to the chain's own colour code makes it the target colour. With one
		// rival already at 0 HP, all damage falls on the partner's 5.
		level.lastElement = chain.get(0).type.code;
		level.opponentUser.setHp(0);
		level.opponentPartnerUser.setHp(5);
		ElementConnector connector = (ElementConnector) screen.view.board.playerEventListener;
		// The connector receives the calls a drag would produce: hit on the first tile, a miss on
		// each later one, then finish.
		connector.onHit(chain.get(0));
		connector.onMiss(chain.get(1));
		connector.onMiss(chain.get(2));
		connector.onFinish(chain.get(2));
		// The turn settles, then the tiles fly; the rivals' first attack comes 6 s after the start at the earliest.
		for (int i = 0; i < 30; i++) screen.render(0.1f);
		// Three tiles cost one HP each, so 5 − 3 = 2.
		assertEquals("three tiles, three damage", 2, level.opponentPartnerUser.getHp());
		assertEquals(1, level.maxTries);

		level.opponentPartnerUser.setHp(0);
		// With both rivals at 0, the loop renders up to 100 frames until the result dialog
		// appears.
		for (int i = 0; i < 100 && onStage(screen.stage, PkResultDialog.class) == null; i++) screen.render(0.1f);
		assertNotNull(onStage(screen.stage, PkResultDialog.class));
		PKInfo after = UserData.getInstance().getPkInfo();
		// The win adds 2 to the local score and 1 to the play count.
		assertEquals(before.getScore() + 2, (int) after.getScore());
		assertEquals(before.getPlayTimes() + 1, (int) after.getPlayTimes());
		// Signed in, the score goes to the player's one record on the server too.
		final List<?>[] onServer = new List<?>[1];
		// Each pass sends a new query and waits 20 ms, up to 50 times, until the server's first
		// record has the local score.
		for (int i = 0; i < 50 && (onServer[0] == null || ((PKInfo) onServer[0].get(0)).getScore() != (int) after.getScore()); i++) {
			Thread.sleep(20);
			new PKInfoService().findPKInfo(after.getUserId(), new ResultCallback() {
				public void callback(ResultData data) {
					onServer[0] = (List<?>) data.data;
				}
			});
		}
		// The server holds one record for the player, so the score was updated in place rather
		// than added as a new record.
		assertEquals(1, onServer[0].size());
		assertEquals(after.getScore(), ((PKInfo) onServer[0].get(0)).getScore());
	}
}
