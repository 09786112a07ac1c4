/*
 * Stores streak levels and last-win times in the setting preferences, then reads them back through
 * the TaggedCallback singleton, the WinStreakButton label and a won level. A streak lasts while
 * the last win is less than 72 h old, and reading an older or missing time stores 0. The three
 * keys the tests touch are removed after each test.
 */
package app.dailycheckin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.Headless;
import app.ui.head.WinStreakButton;
import cn.lorrolix.screens.GameScreen;

/**
 * The win-streak rules of TaggedCallback, read from the game's setting preferences: a won streak
 * level raises the streak, the rules' tests store it themselves.
 */
public class WinStreakTest {
	/**
	 * One hour in milliseconds, used to back-date the stored last-win time.
	 */
	static final long HOUR = 3600000L;
	Preferences prefs;
	TaggedCallback streak;

	@Before
	public void setUp() {
		Headless.start();
		prefs = PlayerData.getInstance().settingPrefs;
		streak = TaggedCallback.getInstance();
	}

	@After
	public void clear() {
		prefs.remove("winStreakLevels");
		prefs.remove("winStreakLastWinTime");
		prefs.remove("passLevel");
		prefs.flush();
	}

	void store(int level, long lastWinTime) {
		// The level goes through the setter but the time goes straight into preferences, so the
		// time can be set to any past moment.
		streak.setWinStreakLevel(level);
		prefs.putLong("winStreakLastWinTime", lastWinTime);
		prefs.flush();
	}

	@Test
	public void streakHoldsSeventyTwoHoursAfterTheLastWinAndReadingAStaleOneStoresZero() {
		store(2, System.currentTimeMillis() - 71 * HOUR);
		// At 71 h old the streak is still 2, and the head button's label shows 2.
		assertEquals(2, streak.getWinStreakLevel());
		assertEquals("2", new WinStreakButton().levelLabel.getText().toString());

		store(3, System.currentTimeMillis() - 72 * HOUR);
		// At exactly 72 h the streak is over.
		assertEquals(0, streak.getWinStreakLevel());
		// The default of -1 tells a stored 0 apart from a missing key.
		assertEquals(0, prefs.getInteger("winStreakLevels", -1));

		streak.setWinStreakLevel(4);
		prefs.remove("winStreakLastWinTime");
		// With no last-win time at all, the streak also reads as 0 and 0 is stored.
		assertEquals(0, streak.getWinStreakLevel());
		assertEquals(0, prefs.getInteger("winStreakLevels", -1));
	}

	@Test
	public void aWonStreakLevelRaisesTheStreakByOneUntilSeventyTwoHoursPass() {
		store(1, System.currentTimeMillis() - 71 * HOUR);
		GameScreen level = Headless.level(1);
		Headless.view(level).board.levelData.setWinStreak(true);
		// Showing the win on a level marked as a streak level raises 1 to 2 and stamps a new win
		// time.
		Headless.view(level).context.getResultHandler().showWin();
		assertEquals(2, streak.getWinStreakLevel());
		// Two hours on, the streak counts from this win, not from the one before.
		prefs.putLong("winStreakLastWinTime", prefs.getLong("winStreakLastWinTime") - 2 * HOUR);
		assertEquals(2, streak.getWinStreakLevel());
		// Now 72 h have passed since this win, so the result is 0. Had the old time been kept, 71
		// + 2 = 73 h would already have ended the streak at the check above.
		prefs.putLong("winStreakLastWinTime", prefs.getLong("winStreakLastWinTime") - 70 * HOUR);
		assertEquals(0, streak.getWinStreakLevel());
	}

	@Test
	public void clearingEndsAStreak() {
		store(3, System.currentTimeMillis() - HOUR);
		streak.clearWinStreak();
		// Clearing stores 0 instead of removing the key.
		assertEquals(0, prefs.getInteger("winStreakLevels", -1));
		assertEquals(0, streak.getWinStreakLevel());
	}

	@Test
	public void streakCountsFromPassLevelFifteenOnWeekendsWithACountdownToSundayNight() {
		// 15 is the first pass level that counts.
		prefs.putInteger("passLevel", 14);
		assertFalse(streak.isPassLevelReached());
		prefs.putInteger("passLevel", 15);
		assertTrue(streak.isPassLevelReached());
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		boolean weekend = day == Calendar.FRIDAY || day == Calendar.SATURDAY || day == Calendar.SUNDAY;
		assertEquals(weekend, streak.isWeekend());
		String countdown = streak.getWeekendCountdown();
		// Friday adds two days and Saturday one to the time left until 23:59:59
		assertEquals(weekend, countdown.length() > 0);
		if (weekend) {
			int hours = Integer.parseInt(countdown.substring(0, countdown.indexOf(':')));
			// Friday leaves 48 to 71 hours, Saturday 24 to 47 and Sunday 0 to 23. Outside the
			// weekend the countdown is empty.
			int floor = day == Calendar.FRIDAY ? 48 : day == Calendar.SATURDAY ? 24 : 0;
			assertTrue(countdown, hours >= floor && hours < floor + 24);
		}
	}
}
