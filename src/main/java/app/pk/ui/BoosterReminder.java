/*
 * Group that loads its layout, shows the booster image and a seconds label, then counts down once
 * a second before running the finish callback and removing itself.
 */
package app.pk.ui;

import cn.lorrolix.pk.core.entity.BoosterType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.resource.UiLoader;

import app.resource.UiUtils;

import app.dailycheckin.TaskCallback;

public class BoosterReminder extends Group {

    public BoosterType booster;
    public Runnable onFinish;
    public int count;

    /**
     * payload holds the time label and target the booster image; CountdownTick reads payload to
     * update the text.
     */
    public TaskCallback widgets = new TaskCallback(2);

    public BoosterReminder(BoosterType booster, int seconds, Runnable onFinish) {
        this.booster = booster;
        this.count = seconds;
        this.onFinish = onFinish;
        
        UiLoader.load(this, "boosterRunningReminder");
        
        widgets.payload = findActor("timeLabel");
        widgets.target = findActor("boosterimg");
        ((Image)widgets.target).setDrawable(UiUtils.getDrawable(this.booster.image));

        ((Label)widgets.payload).setText(count);
        RunnableAction countdown = Actions.run(new CountdownTick(this));
        RunnableAction finish = Actions.run(new FinishCallback(this));
        
        // With seconds = 3 the label reads 3, then 2, 1 and 0 at one-second steps; then onFinish
        // runs and the group is removed from its parent.
        addAction(Actions.sequence(
        		Actions.repeat(seconds, Actions.sequence(Actions.delay(1), countdown)),
        		finish,
        		Actions.removeActor()
        	));
    }


}
