package app.dialog;

import app.resource.LanguageLoader;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.ContentHolder;
import app.ui.TextImageBinder;
import app.dailycheckin.PlayerData;
import app.model2.PlayerProfile;
import language.LanguageInfo;
import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.List;

/**
 * Language Selection Dialog
 * Displays available languages with flags
 */
public class LanguageDialog extends PopDialog {

    public ContentHolder ui = new ContentHolder(1);

    public List<LanguageInfo> languages;
    public String selectedLanguage;
    public List<LanguageItem> languageItems;

    @Override
    public void bindUI() {
        UiLoader.loadDialog(this, "ui/dialog/select_language_dialog.xml");
        ui.bindActors(this);
    }

    @Override
    public void initProperties() {
        // Load available languages
        languages = LanguageLoader.getInstance().languages;
        languageItems = new ArrayList<LanguageItem>();

        // Get currently selected language
        PlayerProfile profile = PlayerData.getInstance().loadUser();
        // selectedLanguage is read from profile.nickname (the "language" pref, "" until one is
        // chosen). When it is empty, the current locale's language code is used.
        selectedLanguage = profile.nickname;

        // If no saved language, use current locale
        if (selectedLanguage == null || selectedLanguage.isEmpty()) {
            selectedLanguage = LorroLix.localization.getLocale().getLanguage();
        }
    }

    @Override
    public void initUI() {
        // Create language items in a grid (2 columns)
        int columns = 2;
        float itemWidth = 250;
        float itemHeight = 60;
        float startX = 30;
        float startY = 470;
        float spacing = 10;

        for (int i = 0; i < languages.size(); i++) {
            LanguageInfo lang = languages.get(i);
            // Exact, case-sensitive match of the language code against selectedLanguage.
            boolean isSelected = lang.code.equals(selectedLanguage);

            LanguageItem item = new LanguageItem(lang, isSelected);

            // Row-major grid going downward. For example, i=3 gives col 1, row 1, so x = 30+260 =
            // 290 and y = 470-70 = 400.
            int col = i % columns;
            int row = i / columns;

            float x = startX + col * (itemWidth + spacing);
            float y = startY - row * (itemHeight + spacing);

            item.setPosition(x, y);
            ui.contentGroup.addActor(item);
            languageItems.add(item);
        }
    }

    /**
     * Individual language item in the list
     */
    public class LanguageItem extends Group {

        public LanguageInfo language;
        public LanguageDialog dialog = LanguageDialog.this;
        public boolean selected;
        public TextImageBinder ui = new TextImageBinder(1);

        public LanguageItem(LanguageInfo language, boolean selected) {
            this.language = language;
            this.selected = selected;

            // The line layout must be loaded before bindActors so the bound actors exist.
            UiLoader.loadLine(this, "languageItem");
            ui.bindActors(this);

            // Set flag image
            ui.bgImage.setDrawable(UiUtils.loadDrawable(this.language.flagImage));

            // Set language name
            ui.textLabel.setText(this.language.name);

            // Show checkmark for selected language
            updateCheckmark();

            // Add click listener
            addListener(new LanguageClickListener(this));
        }

        /**
         * ui.directImage serves as the checkmark, visible exactly when selected.
         */
        public final void updateCheckmark() {
            if (selected) {
                ui.directImage.setVisible(true);
            } else {
                ui.directImage.setVisible(false);
            }
        }

    }


}
