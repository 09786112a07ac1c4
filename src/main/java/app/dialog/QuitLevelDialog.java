/*
 * Dialog shown when leaving a level, built from an XML layout whose actors are bound into a
 * five-slot binder. initUI either shows a win-streak spine and label with a skin chosen by streak
 * length, or hides them and moves the first label down. The third button just closes the dialog.
 * The second clears the win streak and closes with closeCallback.
 */
package app.dialog;

import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;
import app.ui.ResultDialogBinder;
import board.LevelBoard;
import cn.lorrolix.frame.PopDialog;
import app.dailycheckin.TaggedCallback;
import app.resource.UiLoader;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.resource.SoundManager;

public class QuitLevelDialog extends PopDialog {
    // block
    public ResultDialogBinder widgets = new ResultDialogBinder(5);

    // data
    public LevelBoard level;
    /**
     * Set by the caller. Only the second button passes it to hide; the third button passes null.
     */
    public Runnable closeCallback;

    public QuitLevelDialog(LevelBoard levelBoard) {
        super();
        this.level = levelBoard;
    }

    @Override
    public void bindListeners() {
        ((BuyButton) widgets.third).addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                QuitLevelDialog.this.hide(null);
                super.clicked(event, x, y);
            }
        });
        ((BuyButton) widgets.second).addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                // The streak is cleared before hide, so it is already gone when closeCallback
                // runs.
                TaggedCallback.getInstance().clearWinStreak();
                QuitLevelDialog.this.hide(QuitLevelDialog.this.closeCallback);
                super.clicked(event, x, y);
            }
        });
    }

    @Override
    public void bindUI() {
        UiLoader.load(this, "ui/dialog/quit_level_dialog.xml");
        // Actors can be bound only after the layout load has created them.
        widgets.bindActors(this);
    }

    @Override
    public void initUI() {
        // The streak widgets appear only when the level is flagged as a streak and its streak
        // count is positive.
        if (level.levelData.isWinStreak() && level.levelData.getWinStreakLevels() > 0) {
            ((SpineActor) widgets.fifth).setVisible(true);
            ((Label) widgets.fourth).setVisible(true);
            // Skins cap at "3": a streak of 1 uses "1", a streak of 2 uses "2", and 3 or more all
            // use "3".
            if (level.levelData.getWinStreakLevels() == 1) {
                ((SpineActor) widgets.fifth).setSkin("1");
            } else if (level.levelData.getWinStreakLevels() == 2) {
                ((SpineActor) widgets.fifth).setSkin("2");
            } else if (level.levelData.getWinStreakLevels() >= 3) {
                ((SpineActor) widgets.fifth).setSkin("3");
            }
        } else {
            ((SpineActor) widgets.fifth).setVisible(false);
            ((Label) widgets.fourth).setVisible(false);
            ((Label) widgets.first).moveBy(0, -50);
        }
    }

}
