/*
 * Drives the real game headless through the pet screen using synthetic scene2d input events.
 * toMenu builds one MatchGame for the whole class and renders until MenuScreen shows with no
 * previous screen. Its goScreen override records any BuildScreen class in home instead of opening
 * it. Before each test the pet save is cleared, PetManager's singleton is dropped, and the pet
 * screen is opened and rendered until it is current, so every test starts as a new player. The
 * tests click or drag actors, run frames(n) so actions and dialogs can play out, then read counts,
 * times and the happy value from PetManager.
 */
package pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.lorrolix.common.LorroLix;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.util.List;
import java.util.Map;

import account.AccountLoginService;
import app.Headless;
import app.dailycheckin.PlayerData;
import app.login.FacebookLoginProvider;
import cn.lorrolix.MatchGame;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.petsystem.enums.FoodType;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.enums.SoapType;
import cn.lorrolix.petsystem.restful.entities.PetInfo;
import cn.lorrolix.petsystem.restful.services.PetInfoService;
import cn.lorrolix.screens.BuildScreen;
import cn.lorrolix.screens.MenuScreen;
import cn.lorrolix.screens.PetScreen;
import desktop.DesktopGameListener;
import model.PetData;
import pet.dialogs.AdoptNewPetDialog;
import pet.dialogs.BuySoapDialog;
import pet.dialogs.ReceiveGiftDialog;
import pet.dialogs.SpeedPetDialog;
import server.RestServer;
import server.ResultCallback;
import server.ServerConfig;

/** A new player's pet screen, opened the way home's pets button opens it, and its jobs. */
public class PetScreenTest {
	static VGame game;
	/** The home screen the game was asked to open (it is not built here). */
	static Class<?> home;
	PetScreen screen;
	PetManager pets;

	@BeforeClass
	public static void toMenu() throws InterruptedException {
		Headless.start();
		game = new MatchGame(new DesktopGameListener()) {
			@Override
			public void goScreen(Class<? extends VScreen> type, Map<String, Object> context) {
				// Home screens are only recorded, so backOpensHome can see that a home was asked
				// for without building a room screen.
				if (BuildScreen.class.isAssignableFrom(type)) {
					home = type;
				} else {
					super.goScreen(type, context);
				}
			}
		};
		game.create();
		// The loop runs up to 1000 frames, 10 ms apart, and stops once the menu shows and no
		// transition keeps a previous screen.
		for (int i = 0; i < 1000 && !(game.screen instanceof MenuScreen && game.prevScreen == null); i++) {
			frames(1);
			Thread.sleep(10);
		}
	}

	/**
	 * Each frame advances 0.1 s of game time, so frames(30) covers 3 s. While a transition holds
	 * prevScreen, that screen is drawn as well.
	 */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.screen.render(0.1f);
			if (game.prevScreen != null) {
				game.prevScreen.draw(0.1f);
			}
		}
	}

	/**
	 * The event is fired on the actor directly, so no stage hit test takes place. Listeners still
	 * receive the given stage coordinates.
	 */
	static void touch(Actor actor, InputEvent.Type type, Vector2 p) {
		InputEvent e = new InputEvent();
		e.setType(type);
		e.setStage(actor.getStage());
		e.setStageX(p.x);
		e.setStageY(p.y);
		actor.fire(e);
	}

	static void click(Actor actor) {
		// A click is a touchDown followed by a touchUp at the actor's centre, converted to stage
		// coordinates.
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		touch(actor, InputEvent.Type.touchDown, p);
		touch(actor, InputEvent.Type.touchUp, p);
	}

	<T> T dialog(Class<T> type) {
		// Only direct children of the stage root are searched. The first one of the requested type
		// is returned, or null when there is none.
		for (Actor a : screen.stage.getRoot().getChildren()) {
			if (type.isInstance(a)) {
				return type.cast(a);
			}
		}
		return null;
	}

	/**
	 * The point is the centre of the pet's petScopeRect, shifted by dx and dy.
	 */
	Vector2 onPet(float dx, float dy) {
		Rectangle r = screen.petScopeRect;
		return new Vector2(r.x + r.width / 2 + dx, r.y + r.height / 2 + dy);
	}

	/** A new player (no pet saved) opens the pet screen; it offers the first pet. */
	@Before
	public void openPetScreen() throws InterruptedException {
		Preferences prefs = Gdx.app.getPreferences("match3_petSystem");
		prefs.clear();
		prefs.flush();
		PetManager.instance = null;
		pets = PetManager.getInstance();
		game.goScreen(PetScreen.class);
		// The phase-loading screen shows while the pet screen's resources load.
		for (int i = 0; i < 500 && !(game.screen instanceof PetScreen); i++) {
			frames(1);
			Thread.sleep(10);
		}
		// Five more frames let the new screen finish setting up, including the adopt dialog that
		// adoptFirstPet clicks.
		frames(5);
		screen = (PetScreen) game.screen;
	}

	void adoptFirstPet() {
		click(dialog(AdoptNewPetDialog.class).findActor("adopt"));
		frames(10);
	}

	@Test
	public void aNewPlayerAdoptsALevelOnePetAndTheNextOnlyOnceTheFirstIsGrown() {
		// A new player starts with two food1 and two soap1.
		assertEquals(2, pets.getFoodCount(FoodType.food1));
		assertEquals(2, pets.getSoapCount(SoapType.soap1));
		adoptFirstPet();
		assertEquals(1, pets.loadPetData(PetType.petA).level);
		assertEquals(PetType.petA, screen.pet.type);
		// A freshly adopted pet is both hungry and dirty, so feeding and bathing have effect right
		// away.
		assertTrue(screen.pet.isHungry() && screen.pet.isDirty());

		// Item 1 is petB. The click opens no adopt dialog until petA's saved level reaches 15 and
		// the items are refreshed.
		click(screen.petItems.items.get(1));
		assertNull("petB waits for petA's level 15", dialog(AdoptNewPetDialog.class));
		PetData a = pets.loadPetData(PetType.petA);
		a.level = 15;
		pets.savePetData(a);
		screen.petItems.refresh();
		click(screen.petItems.items.get(1));
		click(dialog(AdoptNewPetDialog.class).findActor("adopt"));
		frames(10);
		assertEquals(PetType.petB, screen.pet.type);
		assertEquals(1, pets.loadPetData(PetType.petB).level);
	}

	/** Drags the food onto the pet. */
	void feed() throws InterruptedException {
		Actor food = screen.foodItems.items.get(0);
		// The drag starts at (60, 60) inside the food item, and the food is dropped by the touchUp
		// over the pet's centre.
		touch(food, InputEvent.Type.touchDown, food.localToStageCoordinates(new Vector2(60, 60)));
		touch(food, InputEvent.Type.touchDragged, onPet(0, 0));
		Thread.sleep(60);
		touch(food, InputEvent.Type.touchDragged, onPet(0, 0));
		touch(food, InputEvent.Type.touchUp, onPet(0, 0));
	}

	@Test
	public void feedingSpendsAFoodAndTheHappyIconsAddFive() throws InterruptedException {
		adoptFirstPet();
		feed();
		assertEquals(1, pets.getFoodCount(FoodType.food1));
		assertFalse(screen.pet.isHungry());
		long full = pets.loadPetData(PetType.petA).willHungryTime - System.currentTimeMillis();
		// Feeding sets willHungryTime about an hour ahead, checked as more than 59 and at most 60
		// minutes from now.
		assertTrue(full > 59 * 60 * 1000 && full <= 60 * 60 * 1000);
		frames(30);
		// The 30 frames give the happy icons 3 s of game time; one feed adds five.
		assertEquals(5, pets.getHappyValue());
	}

	@Test
	public void bathingNeedsTwentyBubblesRinsedOffAndSpendsASoap() throws InterruptedException {
		adoptFirstPet();
		click(screen.btnBathe);
		Actor soap = screen.soapItems.items.get(0);
		touch(soap, InputEvent.Type.touchDown, soap.localToStageCoordinates(new Vector2(60, 60)));
		// The 25 drags, 60 ms apart, visit a 5×5 grid of offsets from 0 to 40 px in steps of 10
		// over the pet, enough to raise the twenty bubbles that showerHeadIsOk waits for.
		for (int i = 0; i < 25; i++) {
			Thread.sleep(60);
			touch(soap, InputEvent.Type.touchDragged, onPet(i % 5 * 10, i / 5 * 10));
		}
		touch(soap, InputEvent.Type.touchUp, onPet(0, 0));
		assertTrue(screen.showerHeadIsOk);
		frames(20);

		Group shower = screen.ui.showerHeadGroup;
		touch(shower, InputEvent.Type.touchDown, shower.localToStageCoordinates(new Vector2(10, 10)));
		// A touch released without any drag rinses nothing, so the pet stays dirty.
		touch(shower, InputEvent.Type.touchUp, onPet(20, 20));
		assertTrue("bubbles left: still dirty", screen.pet.isDirty());

		touch(shower, InputEvent.Type.touchDown, shower.localToStageCoordinates(new Vector2(10, 10)));
		// The second touch is held for 250 ms, then dragged over the pet. One frame later the
		// bubble pool is empty, and only then does the touchUp clean the pet and spend a soap,
		// taking the count from 2 to 1.
		Thread.sleep(250);
		touch(shower, InputEvent.Type.touchDragged, onPet(20, 20));
		frames(1);
		assertTrue(screen.soapBubblePool.bubbles.isEmpty());
		touch(shower, InputEvent.Type.touchUp, onPet(20, 20));
		assertFalse(screen.pet.isDirty());
		assertEquals(1, pets.getSoapCount(SoapType.soap1));
		frames(30);
		assertEquals(10, pets.getHappyValue());
	}

	@Test
	public void coinsSpeedUpTheWaitAndTheUpgradeRaisesTheLevel() {
		adoptFirstPet();
		// Starting from 600 coins, the speed-up leaves 100, so it cost 500 here. The upgrade
		// button stays hidden until the wait is over.
		PlayerData.getInstance().setCoins(600);
		frames(1);
		assertFalse(screen.ui.upgrade.isVisible());
		click(screen.ui.speed);
		click(dialog(SpeedPetDialog.class).view.pointerGroup);
		frames(15);
		assertEquals(100, PlayerData.getInstance().getCoins());
		assertTrue(screen.ui.upgrade.isVisible());

		// The reward is read before the upgrade: it is the hv of petA at level 1.
		int reward = PetConfig.getInstance().findPet("petA", 1).hv;
		click(screen.ui.upgrade);
		frames(40);
		PetData a = pets.loadPetData(PetType.petA);
		assertEquals(2, a.level);
		assertEquals(PetConfig.getInstance().getUpgradeSeconds("petA", 2), a.upgradeDifferSeconds);
		assertEquals(reward, pets.getHappyValue());
	}

	@Test
	public void aSecondTapOnUpgradeBeforeItsEffectEndsRaisesNoSecondLevel() {
		adoptFirstPet();
		// The wait is zeroed on the screen's own pet data so upgrade works without paying. Both
		// clicks land before any frame runs, yet only one level is gained.
		screen.pet.data.upgradeDifferSeconds = 0;
		click(screen.ui.upgrade);
		click(screen.ui.upgrade);
		frames(40);
		assertEquals(2, pets.loadPetData(PetType.petA).level);
	}

	@Test
	public void outOfSoapATapSellsFiveForCoins() {
		adoptFirstPet();
		// Taking 2 from the starting 2 leaves no soap, so tapping the item opens BuySoapDialog.
		pets.addSoap(SoapType.soap1, -2);
		screen.soapItems.refresh();
		PlayerData.getInstance().setCoins(100);
		click(screen.btnBathe);
		click(screen.soapItems.items.get(0));
		BuySoapDialog shop = dialog(BuySoapDialog.class);
		Group lines = (Group) ((Group) shop.findActor("contentGroup")).getChild(0);
		click(((Group) lines.getChild(1)).findActor("button"));
		frames(1);
		assertEquals(5, pets.getSoapCount(SoapType.soap1));
		assertEquals(100 - SoapType.soap1.price5, PlayerData.getInstance().getCoins());
		frames(15);
		// After 15 frames the item shows the new count.
		assertEquals(5, screen.soapItems.items.get(0).count);
	}

	@Test
	public void giftsOfNineHoursAreTwoAndClaimingKeepsTheStartedHour() {
		adoptFirstPet();
		long hour = 3600 * 1000L;
		// Nine hours hold two whole four-hour periods, so two gifts are pending. Claiming raises
		// food plus soap from 2 + 2 to 6. It moves lastReceiveGiftTime on by those eight hours, so
		// about one hour (within 1 s) stays counted toward the next gift.
		pets.prefs.putLong("lastReceiveGiftTime", System.currentTimeMillis() - 9 * hour);
		click(screen.ui.petGiftGroup);
		ReceiveGiftDialog gifts = dialog(ReceiveGiftDialog.class);
		assertEquals(2, gifts.gifts.gifts.size());
		click(gifts.view.adButton);
		assertEquals(4 + 2, pets.getFoodCount(FoodType.food1) + pets.getSoapCount(SoapType.soap1));
		assertTrue(pets.getPendingGifts().gifts.isEmpty());
		long since = System.currentTimeMillis() - pets.prefs.getLong("lastReceiveGiftTime");
		assertTrue(since >= hour && since < hour + 1000);
	}

	@Test
	public void backOpensHome() {
		adoptFirstPet();
		// home is reset so that only this click can set it.
		home = null;
		click(screen.ui.back);
		assertNotNull(home);
	}

	@Test
	public void signedInThePetIsSavedOnTheServerThenUpdated() throws Exception {
		File data = File.createTempFile("pets", ".json");
		data.delete();
		data.deleteOnExit();
		RestServer server = new RestServer(0, data, new File("stubs/server/seed.json"));
		server.start();
		Preferences settings = PlayerData.getInstance().settingPrefs;
		try {
			ServerConfig.setBaseUrl("http://127.0.0.1:" + server.getPort());
			settings.putString("id", "43");
			settings.putString("channalUserId", "local-43");
			settings.flush();
			LorroLix.loginService = new AccountLoginService(new FacebookLoginProvider());
			adoptFirstPet();
			feed();
			frames(30);
			Integer id = null;
			// The loop polls the locally stored pet info every 100 ms, about 10 s at most. An id
			// of 0 or less counts as not yet assigned.
			for (int i = 0; i < 100 && id == null; i++) {
				Thread.sleep(100);
				id = pets.loadPetInfo(PetType.petA).getId();
				id = id != null && id > 0 ? id : null;
			}
			assertNotNull("the server's id is kept locally", id);
			// The second feed happens once the server id is known. The server must still hold
			// exactly one pet, whose feed time equals the local one.
			feed();
			frames(30);
			Thread.sleep(500);

			final Object[] found = new Object[1];
			new PetInfoService().findPetInfos(43, new ResultCallback() {
				public void callback(ResultData r) {
					found[0] = r.data;
				}
			});
			// Without a latch, the loop waits for the callback by polling found every 100 ms.
			for (int i = 0; i < 100 && found[0] == null; i++) {
				Thread.sleep(100);
			}
			List<?> saved = (List<?>) found[0];
			assertEquals(1, saved.size());
			assertEquals(pets.loadPetInfo(PetType.petA).getLastFeedTime(), ((PetInfo) saved.get(0)).getLastFeedTime());
			assertTrue("the pet system's server id too", pets.loadPetSystem().getId() > 0);
		} finally {
			// The finally block signs out and stops the server so later tests run offline.
			LorroLix.loginService = null;
			settings.remove("id");
			settings.remove("channalUserId");
			settings.flush();
			server.stop();
		}
	}
}
