/*
 * Handles a click on one language row. It unchecks every row in the owning dialog and checks the
 * clicked one. It then stores the language code in the player profile, points localization at a
 * new locale and reloads through LoadingLocaleScreen.
 */
package app.dialog;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.LoadingLocaleScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.dailycheckin.PlayerData;
import app.model2.PlayerProfile;
import app.resource.SoundManager;

import java.util.Locale;

public class LanguageClickListener extends ClickListener {
    public final LanguageDialog.LanguageItem option;

    public LanguageClickListener(LanguageDialog.LanguageItem option) {
        this.option = option;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        SoundManager.playSound("common/sound.button.click");
        // Clearing every row first leaves exactly one checkmark, even when the row that is already
        // selected is clicked again.
        for (LanguageDialog.LanguageItem opt : option.dialog.languageItems) {
            opt.selected = false;
            opt.updateCheckmark();
        }
        option.selected = true;
        option.updateCheckmark();

        // 保存所选语言并重新加载界面
        PlayerProfile profile = PlayerData.getInstance().loadUser();
        profile.nickname = option.language.code;
        PlayerData.getInstance().saveUser(profile);
        // Strings cached from the old language are dropped before the locale changes.
        LorroLix.localization.cache.clear();
        Locale defaultLocale = Locale.getDefault();
        // The new locale keeps the device's country, so code fr on a device set to en_CA gives
        // fr_CA.
        Locale locale = defaultLocale != null ? new Locale(option.language.code, defaultLocale.getCountry()) : new Locale(option.language.code);
        LorroLix.localization.locale = locale;
        GameHolder.get().setScreen(LoadingLocaleScreen.class);
    }
}
