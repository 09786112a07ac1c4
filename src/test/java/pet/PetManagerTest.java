/*
 * Tests PetManager's static timing and encoding helpers and its pending-gift count. Before each
 * test the "match3_petSystem" preferences are cleared and PetManager.instance is nulled.
 * getInstance then builds a manager that starts from an empty save.
 */
package pet;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.Before;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import app.Headless;
import model.PetData;

/** The rules the pet jobs rest on: the growth clock, the gift clock and the stored counts. */
public class PetManagerTest {
	PetManager pets;

	@Before
	public void newPlayer() {
		Headless.start();
		Preferences prefs = Gdx.app.getPreferences("match3_petSystem");
		prefs.clear();
		prefs.flush();
		PetManager.instance = null;
		pets = PetManager.getInstance();
	}

	/** Growth counts from the last feed or bath until the pet got hungry or dirty. */
	@Test
	public void theUpgradeWaitStopsWhileThePetIsHungryOrDirty() {
		// Worked numbers: the pet was fed and washed 100 s ago and turns hungry and dirty 100 s
		// ahead, so 100 of its 300 s have passed and 200 remain. Once it has been dirty for 40 s,
		// only 60 s count, leaving 240. With a 30 s wait, those 60 s exceed it and the result
		// stops at 0 rather than going negative.
		long now = System.currentTimeMillis();
		PetData pet = new PetData();
		pet.upgradeDifferSeconds = 300;
		pet.lastFeedTime = now - 100000;
		pet.lastWashTime = now - 100000;
		pet.willHungryTime = now + 100000;
		pet.willDirtyTime = now + 100000;
		assertEquals(200, PetManager.getUpgradeRemainingSeconds(pet));
		pet.willDirtyTime = now - 40000;
		assertEquals(240, PetManager.getUpgradeRemainingSeconds(pet));
		pet.upgradeDifferSeconds = 30;
		assertEquals(0, PetManager.getUpgradeRemainingSeconds(pet));
	}

	@Test
	public void oneGiftEveryFourHoursUpToSixKeptUntilClaimed() {
		// Thirty hours hold seven whole four-hour periods, but the count is capped at six. The
		// second check shows that asking twice returns equal lists.
		pets.prefs.putLong("lastReceiveGiftTime", System.currentTimeMillis() - 30 * 3600 * 1000L);
		assertEquals(6, pets.getPendingGifts().gifts.size());
		assertEquals(pets.getPendingGifts().gifts, pets.getPendingGifts().gifts);
	}

	@Test
	public void storedCountsReadBackAsWritten() {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		// The round trip must hold for an empty map, for one entry, and for a zero count, which
		// must not be dropped.
		assertEquals(counts, PetManager.decodeCounts(PetManager.encodeCounts(counts)));
		counts.put("food1", 2);
		assertEquals(counts, PetManager.decodeCounts(PetManager.encodeCounts(counts)));
		counts.put("soap1", 0);
		assertEquals(counts, PetManager.decodeCounts(PetManager.encodeCounts(counts)));
	}
}
