/*
 * Runs the game's REST client services against a local RestServer and checks each round trip
 * through its callback. All tests share one server, started once before any test, and the static
 * base URL in ServerConfig. Every call reports through a ResultCallback, so each step builds a
 * fresh Result and blocks on it before the next call. The expected counts and names come from the
 * seed file and from what earlier steps saved, so changing that file can break these assertions.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.lorrolix.petsystem.restful.entities.PetInfo;
import cn.lorrolix.petsystem.restful.entities.PetSystem;
import cn.lorrolix.petsystem.restful.entities.PetSystemUser;
import cn.lorrolix.petsystem.restful.services.PetInfoService;
import cn.lorrolix.petsystem.restful.services.PetSystemService;
import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.pk.core.restful.services.PKInfoService;
import cn.lorrolix.restful.entity.BuildRoom;
import cn.lorrolix.restful.entity.SocializeUser;

import app.Headless;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Round trips of the game's REST clients against the server stand-in on a free loopback port. */
public class RestClientsTest {
	/**
	 * Written only in start and read by every test and by stop.
	 */
	static RestServer server;

	/** Waits for the one callback of a call. */
	static class Result implements ResultCallback {
		/**
		 * A count of one releases get on the first callback; later callbacks only overwrite data.
		 */
		final CountDownLatch latch = new CountDownLatch(1);
		ResultData data;

		public void callback(ResultData data) {
			this.data = data;
			latch.countDown();
		}

		ResultData get() throws InterruptedException {
			// Gives up after 15 seconds and fails the test, so a client that never calls back
			// cannot hang the run.
			assertTrue("no callback", latch.await(15, TimeUnit.SECONDS));
			return data;
		}

		/**
		 * Fails with the server's message when the call did not succeed, else returns the payload.
		 */
		Object ok() throws InterruptedException {
			assertTrue(get().message, data.success);
			return data.data;
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		// Only a unique path is needed: the empty file is deleted before the server gets it, and
		// deleteOnExit removes whatever is at that path when the JVM exits.
		File data = File.createTempFile("rest", ".json");
		data.delete();
		data.deleteOnExit();
		// Port 0 lets the system pick a free port, so the real one must be read back with getPort
		// for the URL.
		server = new RestServer(0, data, new File("stubs/server/seed.json"));
		server.start();
		ServerConfig.setBaseUrl("http://127.0.0.1:" + server.getPort());
		Headless.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void users() throws Exception {
		SocializeUser user = new SocializeUser();
		user.setChannalUserId("local-1");
		user.setScore(4000);
		Result r = new Result();
		ServerConfig.userService.saveUser(user, r);
		// The save payload is the new user's id, reused by the steps below.
		Integer id = (Integer) r.ok();

		r = new Result();
		ServerConfig.userService.findUser("local-1", r);
		assertEquals(id, ((SocializeUser) r.ok()).getId());

		SocializeUser change = new SocializeUser();
		change.setId(id);
		change.setScore(4600);
		r = new Result();
		ServerConfig.api.updateUser(change, r);
		r.ok();

		r = new Result();
		ServerConfig.instance.getUserRankPosition(id, false, r);
		// The expected position of 2 depends on the seed data and on the 4600 score set just
		// above.
		assertEquals(1 + 1, r.ok());

		r = new Result();
		ServerConfig.crackReporter.setCrack(id, true, r);
		r.ok();
		r = new Result();
		ServerConfig.instance.getUserTopRank(1, 10, false, r);
		List<SocializeUser> top = (List<SocializeUser>) r.ok();
		// Six entries led by Mia depends on the seed file and on how the server ranks the user
		// just flagged.
		assertEquals(6, top.size());
		assertEquals("Mia", top.get(0).getDisplayName());
	}

	@Test
	public void buildRooms() throws Exception {
		BuildRoom a = room("roomA"), b = room("roomB");
		Result r = new Result();
		ServerConfig.buildRoomService.batchSaveBuildRooms(Arrays.asList(a, b), r);
		assertEquals(2, ((List<?>) r.ok()).size());

		BuildRoom c = room("roomC");
		r = new Result();
		ServerConfig.restApi.saveBuildRoom(c, r);
		// The returned id must be set on c before updateBuildRoom, or the update has no row to
		// target.
		c.setId((Integer) r.ok());
		c.setCurrentSteps("1|2");
		r = new Result();
		ServerConfig.restApi.updateBuildRoom(c, r);
		r.ok();

		r = new Result();
		ServerConfig.buildRoomService.findBuildRooms(77, r);
		List<BuildRoom> rooms = (List<BuildRoom>) r.ok();
		// Three rooms holds only if nothing else is stored for user 77; index 2 expects roomC
		// last.
		assertEquals(3, rooms.size());
		assertEquals("1|2", rooms.get(2).getCurrentSteps());
	}

	static BuildRoom room(String name) {
		BuildRoom room = new BuildRoom();
		room.setUserId(77);
		room.setRoomName(name);
		return room;
	}

	@Test
	public void pkInfo() throws Exception {
		PKInfoService service = new PKInfoService();
		Result r = new Result();
		service.getRandomPKInfoUser(100, 500, 3, r);
		// Asks for three and expects exactly three, so the seed must hold enough matching entries.
		assertEquals(3, ((List<?>) r.ok()).size());

		PKInfo info = new PKInfo();
		info.setUserId(88);
		info.setScore(0);
		r = new Result();
		service.savePKInfo(info, r);
		// The id from save is needed for the update below.
		info.setId((Integer) r.ok());
		info.setPlayTimes(3);
		r = new Result();
		service.updatePKInfo(info, r);
		r.ok();

		r = new Result();
		service.findPKInfo(88, r);
		assertEquals(Integer.valueOf(3), ((List<PKInfo>) r.ok()).get(0).getPlayTimes());

		r = new Result();
		service.getTopRank(1, 3, false, r);
		List<PKInfoUser> top = (List<PKInfoUser>) r.ok();
		assertEquals("Mia", top.get(0).getUser().getDisplayName());

	}

	@Test
	public void pets() throws Exception {
		PetInfo pet = new PetInfo();
		pet.setUserId(99);
		pet.setType("cat");
		Result r = new Result();
		new PetInfoService().batchSavePetInfos(Arrays.asList(pet), r);
		r.ok();
		r = new Result();
		new PetInfoService().findPetInfos(99, r);
		assertEquals("cat", ((List<PetInfo>) r.ok()).get(0).getType());

		PetSystem ps = new PetSystem();
		ps.setUserId(99);
		r = new Result();
		new PetSystemService().savePetSystem(ps, r);
		assertNotNull(r.ok());
		r = new Result();
		new PetSystemService().getTopRank(1, 3, false, r);
		assertEquals("Mia", ((List<PetSystemUser>) r.ok()).get(0).getUser().getDisplayName());
	}

	@Test
	public void failedCall() throws Exception {
		// Binding port 0 and closing it gives a port with nothing listening, so the call below
		// cannot connect.
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		socket.close();
		ServerConfig.setBaseUrl("http://127.0.0.1:" + closedPort);
		try {
			Result r = new Result();
			ServerConfig.userService.findUser("local-1", r);
			// A failed connection is reported through the callback with success false, not thrown.
			assertFalse(r.get().success);
			assertTrue(r.data.message.startsWith("failed"));
		} finally {
			// Restores the shared base URL even when an assertion fails, so tests run later still
			// reach the server.
			ServerConfig.setBaseUrl("http://127.0.0.1:" + server.getPort());
		}
	}
}
