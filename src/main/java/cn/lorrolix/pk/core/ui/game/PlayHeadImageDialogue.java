/*
 * An image bubble whose picture is chosen by a State through imagePaths, and whose clicks run the
 * Runnable stored for the current state in clickActions. setState stores the state and swaps the
 * secondary image; the click listener reads state on each click.
 */
package cn.lorrolix.pk.core.ui.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.HashMap;
import java.util.Map;

import app.core.DispatchHolder;

import app.resource.UiLoader;
import app.resource.UiUtils;

public class PlayHeadImageDialogue extends Group {

    public DispatchHolder imageLayout = new DispatchHolder(3);
    public Map<State, String> imagePaths = new HashMap<>();
    /**
     * Empty until callers register actions; a state with no entry still plays the click animation
     * but stays silent.
     */
    public Map<State, Runnable> clickActions = new HashMap<>();
    public String uiName = "playHeadImageDialogue";
    public State state;

    public PlayHeadImageDialogue() {
        UiLoader.loadUi(this, "playHeadImageDialogue");
        imageLayout.bindActors(this);
        addListener(new PlayHeadImageDialogueClickListener(this));
    }

    /**
     * The state is always stored, but a null state or one with no path keeps the previous
     * drawable.
     */
    public void setState(State value) {
        state = value;
        if (value != null) {
            String imagePath = imagePaths.get(value);
            if (imagePath != null) {
                ((Image) imageLayout.secondary).setDrawable(UiUtils.getDrawable(imagePath));
            }
        }
    }

    public enum State {
        boosterFreeze, //冰冻精灵
        boosterBlackWhite, //黑白行棋
        boosterRefresh, //刷新棋盘
        boosterMagicWand, //魔法棒
        boosterEnergy, // 能量
    }

}
