/*
 * Click handling for a LevelEntry. An unlocked entry clears its new-level flags and runs onUnlock;
 * a locked one runs onLocked.
 */
package app.ui.head;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.resource.PreferencesUtil;

import app.dailycheckin.PlayerData;

public class LevelButtonListener extends ClickListener {
    public final LevelEntry level;

    public LevelButtonListener(LevelEntry level) {
        this.level = level;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (level.isUnlocked()) {
            // With no onUnlock set, a click on an unlocked entry does nothing and the keys stay as
            // they are.
            if (level.onUnlock != null) {
                for (String key : level.levelKeys) {
                    // Each key is written false in the settings preferences, then refreshState
                    // redraws the icons before the callback runs.
                    PreferencesUtil.putBoolean(PlayerData.getInstance().settingPrefs, key, false, true);
                }
                level.refreshState();
                level.onUnlock.run();
            }
        } else {
            if (level.onLocked != null) {
                level.onLocked.run();
            }
        }
    }
}
