/*
 * Shows a countdown reminder for a booster in the player head's title area, replacing any reminder
 * already shown for the same booster.
 */
package app.pk.ui;

import cn.lorrolix.pk.core.entity.BoosterType;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import cn.lorrolix.pk.core.ui.game.PKPlayerHead;

import app.resource.UiUtils;

public class BoosterAddTask implements Runnable{
    public final PKPlayerHead screen;
    public final BoosterType booster;
    public final float duration;
    public final Runnable onFinish;

    public BoosterAddTask(PKPlayerHead screen, BoosterType booster, float duration, Runnable onFinish) {
        this.screen = screen;
        this.booster = booster;
        this.duration = duration;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        // Reminders are named "__" plus the booster code, so an earlier one for this booster is
        // found and removed, leaving one per booster.
        Actor already = ((Group)screen.headLayout.titleActor).findActor("__" + booster.code);
        if(already!=null){
            already.remove();
        }
        // The float duration is cut to whole seconds: 2.7 gives a 2-second countdown.
        BoosterReminder br = new BoosterReminder(booster, (int) duration,onFinish);
        ((Group) screen.headLayout.titleActor).addActor(br);
        UiUtils.centerActor(br);
        br.setName("__" + booster.code);
    }
}
