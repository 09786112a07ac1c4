/*
 * Abstract base for counter widgets that show one player value with an icon, a number label and an
 * optional add button. Subclasses load a layout in bindUI and reload value from storage in
 * refresh. The layout must hold actors named numLabel, img and add. addValue and onActivated are
 * optional hooks. Clicks reach onActivated only through ItemClickListener, and only while enabled
 * is true.
 */
package app.reward;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.UiActorGroup;
import config.GameConfig;

public abstract class BaseRewardItem extends UiActorGroup {
    public Actor icon;
    public Label valueLabel;
    public Actor addButton;

    public boolean enabled = false;
    public int value;

    public Runnable onClick;
    public Runnable closeCallback;

    /**
     * bindUI, initUI and refresh are overridable calls made from this constructor, so subclass
     * fields with declaration initialisers are not yet set while they run; overrides should only
     * touch fields they assign themselves.
     */
    public BaseRewardItem(boolean enabled) {
        this.enabled = enabled;
        this.bindUI();
        this.initUI();
        //实际屏幕坐标中心位置
        Vector2 vector2 = new Vector2(GameConfig.screenWidth / 2f - this.getWidth() / 2, GameConfig.screenHeight - this.getHeight());
        icon.localToAscendantCoordinates(this, new Vector2(icon.getWidth() / 2, icon.getHeight() / 2)).add(vector2);

        this.refresh();
        this.addListener(new ItemClickListener(this));
    }

    public void initUI() {
        valueLabel = (Label) findActor("numLabel");
        icon = findActor("img");

        addButton = findActor("add");
        addButton.setVisible(enabled);
    }

    public abstract void bindUI();


    public void show() {
        refresh();
        this.setColor(Color.CLEAR);
        // The item starts fully transparent, then fades in over 0.2 s after a 0.5 s delay.
        this.addAction(Actions.sequence(Actions.delay(0.5f), Actions.alpha(1.0f, 0.2f, Interpolation.pow2Out)));
    }

    /**
     * 初始化数值
     */
    public abstract void refresh();

    public void addValue(int delta) {
        //override it
    }

    //取icon的位置
    public Vector2 iconStageCenter() {
        return icon.localToStageCoordinates(new Vector2(icon.getWidth() / 2, icon.getHeight() / 2));
    }

    public void onActivated() {
        //override it
    }
}
