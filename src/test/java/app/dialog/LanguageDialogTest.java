/*
 * Switches the localization to English, picks French in LanguageDialog by calling its item's click
 * listener, and checks the stored choice, the item marks and the looked-up strings. The locale,
 * the string cache and the stored nickname are saved first and put back afterwards.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.lorrolix.common.LorroLix;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

import app.Headless;
import app.dailycheckin.PlayerData;
import app.model2.PlayerProfile;

/** The settings' language list: picking a language stores it and the strings follow it. */
public class LanguageDialogTest {
	Locale before;
	String saved;

	@After
	public void restore() {
		LorroLix.localization.locale = before;
		// The cache is cleared together with each locale change, so strings are looked up again in
		// the restored language.
		LorroLix.localization.cache.clear();
		PlayerProfile profile = PlayerData.getInstance().loadUser();
		profile.nickname = saved;
		PlayerData.getInstance().saveUser(profile);
	}

	@Test
	public void pickingFrenchSwitchesTheStrings() {
		Headless.startGame();
		before = LorroLix.localization.locale;
		saved = PlayerData.getInstance().loadUser().nickname;
		// Forced to English so the first lookup does not depend on the machine's locale.
		LorroLix.localization.locale = Locale.ENGLISH;
		LorroLix.localization.cache.clear();
		assertEquals("Settings", LorroLix.localization.get("vstring/btn_settings"));

		LanguageDialog dialog = new LanguageDialog().build(new Stage(new StretchViewport(720, 1280), new SpriteBatch()));
		// Two entries, with English first and French second.
		assertEquals(2, dialog.languageItems.size());
		LanguageDialog.LanguageItem french = dialog.languageItems.get(1);
		assertEquals("fr", french.language.code);
		((ClickListener) french.getListeners().get(0)).clicked(new InputEvent(), 0, 0);

		// Only the clicked item is marked selected, with its direct image shown.
		assertTrue(french.selected && french.ui.directImage.isVisible());
		assertTrue(!dialog.languageItems.get(0).ui.directImage.isVisible());
		// The chosen language code is stored in the profile's nickname field and read back here.
		assertEquals("fr", PlayerData.getInstance().loadUser().nickname);
		assertEquals("Réglages", LorroLix.localization.get("vstring/btn_settings"));
		// A string French lacks is the English one.
		assertEquals("Piggy bank", LorroLix.localization.get("vstring/label_saving_coins"));
	}
}
