/*
 * Group for one mode button in the head bar, loaded from a layout named by the entry. refreshState
 * shows the lock icon or the normal icon according to the player's passed level, and the new icon
 * according to per-key flags. The attached LevelButtonListener calls it again after a click clears
 * those flags.
 */
package app.ui.head;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.dailycheckin.PlayerData;

import app.resource.UiLoader;

public class LevelEntry extends Group {
    public String levelName;
    public int levelIndex;
    public String[] levelKeys;

    public Actor lockIcon, normalIcon, newIcon, remindIcon;

    public Runnable onLocked, onUnlock;

    public LevelEntry(String key, int index, String name) {
        // Holds one key, but hasNewLevel and the listener loop over any number of keys.
        levelKeys = new String[] {key};
        levelIndex = index;
        levelName = name;
        UiLoader.load(this, name);
        lockIcon = findActor("lock");
        normalIcon = findActor("nomal");
        newIcon = findActor("new");
        remindIcon = findActor("remind");
        refreshState();
        addListener(new LevelButtonListener(this));
    }

    /**
     * 判断该模式下是否有新关卡
     */
    public boolean hasNewLevel() {
        for (String key : levelKeys) {
            // A key with no stored value reads as true, so the entry counts as new until its flag
            // is written false. With no keys the result is false.
            if (PlayerData.getInstance().getBoolean(key, true)) return true;
        }
        return false;
    }

    /**
     * 判断是否已经解锁该模式
     */
    public boolean isUnlocked() {
        // Unlocked once the passed level reaches levelIndex minus one; e.g. levelIndex 5 unlocks
        // at passLevel 4.
        return PlayerData.getInstance().loadUser().user.getPassLevel() >= levelIndex - 1;
    }

    public void refreshState() {
        if (isUnlocked()) {
            lockIcon.setVisible(false);
            normalIcon.setVisible(true);
            newIcon.setVisible(hasNewLevel());
        } else {
            lockIcon.setVisible(true);
            normalIcon.setVisible(false);
            newIcon.setVisible(false);
        }
    }
}
