/*
 * Floating build-progress marker for one step. The constructor loads the "buildReminder" layout,
 * sets the step's icon and leaves the group hidden and transparent. show() makes it visible with a
 * pop-in scale followed by an endless up-and-down bob.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.entities.BuildStepDefine;

import board.BoardView;

import app.resource.UiLoader;
import app.resource.UiUtils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * 建造进度提醒
 */
public class BuildReminder extends Group {

    public BoardView ui = new BoardView(2);
    public BuildStepDefine define;

    public BuildReminder(BuildStepDefine buildStepDefine) {
        this.define = buildStepDefine;
        UiLoader.load(this, "buildReminder");
        ui.bindActors(this);

        String ico = "roomCommon/" + this.define.getIconType();

        ((Image) ui.icon).setDrawable(UiUtils.getDrawable(ico));

        setOrigin(Align.center);

        // This origin replaces the centered one set just above, so scaling pivots at the
        // horizontal center, 30 units above the bottom edge.
        setOrigin(getWidth() / 2f, 30);

        getColor().a = 0;
        setVisible(false);

    }

    public void show() {
        setTouchable(Touchable.enabled);
        setVisible(true);

        // Clearing first means a repeated show restarts the animation instead of stacking a second
        // forever loop on top of the first.
        clearActions();

        this.setScale(0.4f);

        addAction(Actions.sequence(
                Actions.parallel(Actions.alpha(1, 0.1f),
                        Actions.sequence(
                                Actions.scaleTo(1.2f, 1.2f, 0.3f),
                                Actions.scaleTo(0.8f, 0.8f, 0.2f),
                                Actions.scaleTo(1, 1, 0.2f)
                        )),

                Actions.forever(Actions.sequence(Actions.moveBy(0, -20, 2), Actions.moveBy(0, 20, 2))))
        );
    }

}
