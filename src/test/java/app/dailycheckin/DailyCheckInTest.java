/*
 * Reads the seven-day reward table and the stored check-in list through the DailyCheckIn
 * singleton, which keeps its data in PlayerData's setting preferences. The stored days are removed
 * after each test, so the empty-list check holds whichever test runs first.
 */
package app.dailycheckin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import app.Headless;
import app.model.reward.BoosterReward;
import app.model.reward.Reward;
import app.model.reward.RewardList;
import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.reward.RewardType;

/**
 * The seven-day check-in table of DailyCheckIn: each day's rewards, the fallback to day one, and
 * the stored check-in days read back from the game's setting preferences.
 */
public class DailyCheckInTest {

	@After
	public void clearStoredDays() {
		Preferences prefs = PlayerData.getInstance().settingPrefs;
		prefs.remove("dailyCheckIn");
		prefs.flush();
	}

	@Test
	public void eachDayHasItsCoinsBoostersAndLives() {
		Headless.start();
		// Expectations per day, indexed from 0. For example, day 4 (index 3) gives 20 coins, 2
		// boosters and no unlimited life.
		int[] coins = { 10, 20, 20, 20, 30, 40, 50 };
		int[] boosters = { 1, 1, 1, 2, 2, 3, 3 };
		boolean[] unlimitedLife = { false, false, true, false, false, false, true };
		for (int d = 0; d < 7; d++) {
			List<Reward> items = DailyCheckIn.getInstance().getReward(d).items;
			// Coins always come first in a day's list.
			assertEquals(RewardType.coin, items.get(0).type);
			assertEquals("coins of day " + (d + 1), coins[d], items.get(0).count);
			int boosterCount = 0;
			boolean life = false;
			for (Reward r : items) {
				if (r instanceof BoosterReward) {
					// Each booster reward holds a single booster; the test compares the number of
					// such rewards, not their sum.
					assertEquals(1, r.count);
					boosterCount++;
				}
				if (r.type == RewardType.unlimitedLife30Min) {
					life = true;
				}
			}
			assertEquals("boosters of day " + (d + 1), boosters[d], boosterCount);
			assertEquals("unlimited life on day " + (d + 1), unlimitedLife[d], life);
		}
		List<Reward> day7 = DailyCheckIn.getInstance().getReward(6).items;
		// On day 7 the items at positions 1 and 3 are boosterA and boosterC.
		assertEquals(BoosterType.boosterA, ((BoosterReward) day7.get(1)).booster);
		assertEquals(BoosterType.boosterC, ((BoosterReward) day7.get(3)).booster);
	}

	@Test
	public void daysOutsideTheWeekGiveTheFirstDay() {
		Headless.start();
		RewardList first = DailyCheckIn.getInstance().getReward(0);
		// Indexes outside 0..6 return the very same list object as day one.
		assertSame(first, DailyCheckIn.getInstance().getReward(7));
		assertSame(first, DailyCheckIn.getInstance().getReward(-1));
	}

	@Test
	public void checkInDaysAreReadFromTheSettingPreferences() {
		Headless.start();
		Preferences prefs = PlayerData.getInstance().settingPrefs;
		assertTrue(DailyCheckIn.getInstance().loadCheckIns().isEmpty());

		// A single stored value gives a one-item list, and comma-separated values come back in
		// stored order.
		prefs.putString("dailyCheckIn", "20261214");
		prefs.flush();
		assertEquals(Arrays.asList("20261214"), DailyCheckIn.getInstance().loadCheckIns());

		prefs.putString("dailyCheckIn", "20261213,20261214,20261215");
		prefs.flush();
		assertEquals(Arrays.asList("20261213", "20261214", "20261215"), DailyCheckIn.getInstance().loadCheckIns());
	}
}
