/*
 * Checks that BuildStepHelper reads each room's steps and saves its progress. Each test starts
 * from cleared "_buildRoom" preferences and a new helper. It then starts and finishes steps
 * through the helper and calls restart() to check that a newly built helper reads the same state
 * back. Call order matters because restart() nulls the static singleton, so any helper reference
 * taken before it still points at the old instance. The last test also runs a local RestServer as
 * a signed-in player and checks that the room reaches the server and that the server's id is kept
 * locally.
 */
package cn.lorrolix.buildroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import account.AccountLoginService;
import account.AccountManager;
import app.dailycheckin.PlayerData;
import app.login.FacebookLoginProvider;
import cn.lorrolix.buildroom.entities.BuildRoomDefine;
import cn.lorrolix.buildroom.entities.BuildStatus;
import cn.lorrolix.buildroom.entities.BuildStep;
import cn.lorrolix.buildroom.entities.BuildStepDefine;
import cn.lorrolix.buildroom.utils.BuildStepHelper;
import cn.lorrolix.restful.entity.BuildRoom;
import com.lorrolix.common.LorroLix;
import config.GameConfig;
import server.RestServer;
import server.ResultCallback;
import server.ServerConfig;
import app.Headless;

/**
 * The build rooms as BuildStepHelper reads buildRooms.xml and keeps each room's history and
 * current step in its preferences; a "restart" drops the helper so the next one reads them anew.
 */
public class BuildRoomTest {

	@Before
	public void freshSave() throws Exception {
		// Gdx.app must exist before the preferences are fetched.
		Headless.start();
		Preferences prefs = Gdx.app.getPreferences(GameConfig.prefsPrefix + "_buildRoom");
		// The flush writes the cleared state, so a helper built afterwards finds no saved rooms
		// from an earlier test.
		prefs.clear();
		prefs.flush();
		// This restart comes after the clear so that no singleton keeps state it loaded before the
		// clear.
		restart();
	}

	/** Forgets the helper, as a new start of the program does. */
	private static BuildStepHelper restart() throws Exception {
		// Nulling the private static "instance" makes the next getInstance build a new helper,
		// which reads the preferences again, as a program restart would.
		Field f = BuildStepHelper.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		return BuildStepHelper.getInstance();
	}

	/**
	 * Both the id and the definition are set before the step goes to the shared helper. The step
	 * is returned so a caller can later hand it to finishBuildStep.
	 */
	private static BuildStep start(BuildStepDefine def) {
		BuildStep step = new BuildStep();
		step.setStepId(def.getId());
		step.setStepDefine(def);
		BuildStepHelper.getInstance().startBuildStep(step);
		return step;
	}

	@Test
	public void roomsAToHParseWithTheirStepsAndDistinctStepIds() {
		BuildStepHelper helper = BuildStepHelper.getInstance();
		Set<Integer> ids = new HashSet<Integer>();
		int steps = 0;
		for (String name : BuildStepHelper.allRoomNames) {
			BuildRoomDefine room = helper.getBuildRoomDefine(name);
			assertNotNull(name, room);
			// substring(4) drops the four-letter "room" prefix, so "roomA" must map to
			// cn.lorrolix.screens.RoomAScreen.
			assertEquals("cn.lorrolix.screens.Room" + name.substring(4) + "Screen", BuildStepHelper.findRoomClass(name).getName());
			assertTrue(name + " has steps", room.getStepDefines().size() >= 3);
			for (BuildStepDefine def : room.getStepDefines()) {
				ids.add(def.getId());
				steps++;
				assertTrue("star price of " + def.getId(), def.getPrice() > 0);
				assertTrue("time of " + def.getId(), def.getTime() > 0);
				// Only the first resource id of each step is checked for a png under image/.
				assertTrue("layer image of " + def.getId(), Gdx.files.internal("image/" + def.getResourceIds()[0] + ".png").exists());
				assertEquals(room, def.getBuildRoomDefine());
			}
		}
		// The set drops duplicates, so if any two steps shared an id, ids.size() would be smaller
		// than the step count.
		assertEquals("every step id is its own", steps, ids.size());
		// getReplaceId is compared as a String.
		assertEquals("101", helper.getBuildStepDefine("roomA", 105).getReplaceId());
	}

	@Test
	public void aStartedStepIsResumedAfterARestartAndFinishingItRecordsItInTheHistory() throws Exception {
		// On an empty save, the next step offered for roomA is its first one.
		BuildStepDefine first = BuildStepHelper.getInstance().getBuildStatus("roomA").getNextStepDefine();
		assertEquals(101, first.getId());
		// before is taken ahead of the start, so the finish time must fall between before +
		// duration and now + duration; a time of 5 gives 300000 ms on each bound.
		long before = System.currentTimeMillis();
		start(first);

		BuildStatus status = restart().getBuildStatus("roomA");
		BuildStep current = status.getCurrentStep();
		assertEquals(101, current.getStepId());
		// While a step is current, getNextStepDefine returns null.
		assertNull("no other step is offered while one is built", status.getNextStepDefine());
		long minutes = first.getTime() * 60 * 1000L;
		assertTrue(current.getFinished() >= before + minutes && current.getFinished() <= System.currentTimeMillis() + minutes);

		// Done (its time is up, or sped up for coins): the panel hands the current step over.
		BuildStepHelper.getInstance().finishBuildStep(current);
		status = restart().getBuildStatus("roomA");
		assertNull(status.getCurrentStep());
		assertEquals(1, status.getHistorySteps().size());
		assertEquals(101, status.getHistorySteps().get(0).getStepId());
		assertEquals(102, status.getNextStepDefine().getId());
		// currProgress counts the steps in the history, so it is 1 after one finished step.
		assertEquals(1, status.getCurrProgress());
	}

	@Test
	public void theServerIdIsKeptApartFromTheSteps() throws Exception {
		// Step 201 is started directly from its definition, not taken from getNextStepDefine.
		start(BuildStepHelper.getInstance().getBuildStepDefine("roomB", 201));
		BuildRoom room = BuildStepHelper.getInstance().getBuildRoom("roomB");
		room.setId(7);
		// Only the room's server id is changed before saving. The reload then shows id 7 and the
		// still-current step 201, so saving the room entity did not drop the step state.
		BuildStepHelper.getInstance().saveBuildRoom(room);
		BuildRoom saved = restart().getBuildRoom("roomB");
		assertEquals(Integer.valueOf(7), saved.getId());
		assertEquals(201, BuildStepHelper.getInstance().getBuildStatus("roomB").getCurrentStep().getStepId());
	}

	@Test
	public void homeIsTheCurrentRoomAndMovesOnWhenItIsFinished() throws Exception {
		assertEquals("roomA", BuildStepHelper.getInstance().getCurrentBuildRoomName());
		assertEquals("RoomAScreen", AccountManager.getHomeScreenClass().getSimpleName());
		// The steps are finished in definition order, and home must stay RoomAScreen until the
		// last one is done.
		for (BuildStepDefine def : BuildStepHelper.getInstance().getBuildRoomDefine("roomA").getStepDefines()) {
			assertEquals("RoomAScreen", AccountManager.getHomeScreenClass().getSimpleName());
			BuildStepHelper.getInstance().finishBuildStep(start(def));
		}
		// Once every roomA step is finished, the current room, and with it the home screen, moves
		// to roomB.
		assertTrue(restart().getBuildStatus("roomA").isFinished());
		assertEquals("roomB", BuildStepHelper.getInstance().getCurrentBuildRoomName());
		assertEquals("RoomBScreen", AccountManager.getHomeScreenClass().getSimpleName());
	}
	@Test
	public void signedInTheRoomIsSavedOnTheServerWhichGivesItsId() throws Exception {
		// The temp file is deleted at once so the server starts with no data at that path, and
		// deleteOnExit removes whatever it writes there.
		File data = File.createTempFile("rooms", ".json");
		data.delete();
		data.deleteOnExit();
		// With port 0 the server takes a free port, which getPort reports.
		RestServer server = new RestServer(0, data, new File("stubs/server/seed.json"));
		server.start();
		try {
			ServerConfig.setBaseUrl("http://127.0.0.1:" + server.getPort());
			// A stored id and channalUserId together with a login service make up the signed-in
			// state this test needs.
			Preferences settings = PlayerData.getInstance().settingPrefs;
			settings.putString("id", "42");
			settings.putString("channalUserId", "local-42");
			settings.flush();
			LorroLix.loginService = new AccountLoginService(new FacebookLoginProvider());

			BuildStepHelper helper = BuildStepHelper.getInstance();
			// The start sends the room to the server off this thread. The loop polls every 100 ms,
			// about 10 s at most, until the server's id shows up locally.
			start(helper.getBuildStepDefine("roomC", 301));
			Integer id = null;
			for (int i = 0; i < 100 && id == null; i++) {
				Thread.sleep(100);
				id = helper.getBuildRoom("roomC").getId();
			}
			assertNotNull("the server's id is kept locally", id);
			helper.finishBuildStep(helper.getBuildStatus("roomC").getCurrentStep());
			// The finish triggers a second upload, and the pause gives it time to land before the
			// query.
			Thread.sleep(500);

			final CountDownLatch done = new CountDownLatch(1);
			final Object[] rooms = new Object[1];
			// The callback may run on another thread, so the result goes through a one-slot array
			// and a latch that waits at most 10 s.
			ServerConfig.buildRoomService.findBuildRooms(42, new ResultCallback() {
				public void callback(ResultData r) {
					rooms[0] = r.data;
					done.countDown();
				}
			});
			assertTrue(done.await(10, TimeUnit.SECONDS));
			BuildRoom saved = (BuildRoom) ((List<?>) rooms[0]).get(0);
			// The first record on the server carries the same id as the local room, and its
			// history string holds step 301, which was added only by the finish.
			assertEquals(id, saved.getId());
			assertEquals("roomC", saved.getRoomName());
			assertEquals("301:0", saved.getHistorySteps());
		} finally {
			// The finally block signs out and stops the server even when an assertion fails, so
			// later tests run signed out.
			LorroLix.loginService = null;
			PlayerData.getInstance().settingPrefs.remove("id");
			PlayerData.getInstance().settingPrefs.remove("channalUserId");
			PlayerData.getInstance().settingPrefs.flush();
			server.stop();
		}
	}
}
