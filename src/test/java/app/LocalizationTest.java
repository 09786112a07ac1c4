/*
 * Checks English lookups from the localization that Headless.start sets up, placeholder filling by
 * format, and null for a missing key or an unknown bundle prefix.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorrolix.common.LorroLix;

import org.junit.Test;

public class LocalizationTest {

	@Test
	public void getAndFormatWithMissingKey() {
		Headless.start();
		assertEquals("Play", LorroLix.localization.get("vstring/btn_play"));
		// format puts its argument into the string's placeholder, so 100 becomes the coin count.
		assertEquals("Sign in now and get 100 coins!", LorroLix.localization.format("vstring/label_first_login_reward", 100));
		assertEquals("Unlocks at level 5.", LorroLix.localization.format("vstring/msg_unlock_level", 5));
		assertNull(LorroLix.localization.get("vstring/no_such_key"));
		assertNull(LorroLix.localization.format("nobundle/no_such_key", 1));
	}
}
