/*
 * Countdown panel for a running build step. The constructor reads the speed-up price and finish
 * time from the step, decides once whether the step is free (the online VIP2 flag equals 1), and
 * picks which of the three buttons to show. act then runs every frame. Once the finish time has
 * passed, it swaps groupA for groupB, whose click runs onSkip. Before that, it shows either an
 * HH:MM:SS countdown with the paid buttons or only the single free button.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.entities.BuildStep;

import account.AccountManager;
import app.dailycheckin.TaskCallback;
import app.ui.ActorHolder;
import app.ui.actor.ActionButton;
import app.resource.UiLoader;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class BuildStepReminder extends Group {
    public ActorHolder ui = new ActorHolder(2);
    public BuildStep step;
    public long finishTime;
    public boolean hidden;
    public Runnable onComplete;
    public Runnable onSkip;
    public Runnable onSpeedUp;
    public Runnable onCancel;
    public int speedPrice;
    public boolean free;

    public BuildStepReminder(BuildStep buildStep) {
        this.hidden = false;
        this.free = false;
        this.step = buildStep;
        this.speedPrice = buildStep.getStepDefine().getSpeedPrice();
        this.finishTime = this.step.getFinished();

        // The flag is read only here, so if it changes while the panel is alive, the panel does
        // not switch between the free and paid layouts.
        this.free = TaskCallback.getInstance().getOnlineVip2() == 1;
        UiLoader.load(this, "buildStateReminder");
        this.ui.bindActors(this);
        // A positive price with free set shows only targetActor. A positive price otherwise writes
        // the price on roleActor. A zero or negative price shows only targetActor, with its icon
        // hidden.
        if (this.speedPrice > 0) {
            if (this.free) {
                ((ActionButton)this.ui.targetActor).setVisible(true);
                ((ActionButton)this.ui.roleActor).setVisible(false);
                ((ActionButton)this.ui.titleActor).setVisible(false);
            } else {
                ((ActionButton)this.ui.roleActor).label.setText(this.speedPrice + "");
            }
        } else {
            ((ActionButton)this.ui.targetActor).setVisible(true);
            ((ActionButton)this.ui.roleActor).setVisible(false);
            ((ActionButton)this.ui.titleActor).setVisible(false);
            ((ActionButton)this.ui.targetActor).icon.setVisible(false);
        }
        ((ActionButton)this.ui.roleActor).addListener(new ConfirmClickListener(this));
        ((ActionButton)this.ui.targetActor).addListener(new CancelClickListener(this));
        ((ActionButton)this.ui.titleActor).addListener(new PurchaseClickListener(this));
        ((Group)this.ui.groupB).addListener(new BuildStepClickListener(this));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        long diff = this.finishTime - System.currentTimeMillis();
        // Once expired, hidden stays true, and groupB replaces groupA on every later frame.
        if (diff <= 0L) {
            this.hidden = true;
            ((Group)this.ui.groupA).setVisible(!this.hidden);
            ((Group)this.ui.groupB).setVisible(this.hidden);
        } else if (!this.free && this.speedPrice != 0) {
            // Example: 3,725,400 ms left gives 3725 s, which is 1 hour, 2 minutes and 5 seconds,
            // shown as "01:02:05". Hours are not wrapped at 24.
            int timeLeft = (int)(diff / 1000L);
            int hours = timeLeft / 60 / 60;
            int minutes = timeLeft / 60 % 60;
            int seconds = timeLeft % 60;
            ((Label)this.ui.labelActor).setText((new StringBuilder()).append(hours < 10 ? "0" : "").append(hours).append(":").append(minutes < 10 ? "0" : "").append(minutes).append(":").append(seconds < 10 ? "0" : "").append(seconds).toString());
            this.hidden = false;
            ((ActionButton)this.ui.roleActor).setVisible(true);
            ((ActionButton)this.ui.titleActor).setVisible(true);
            // The buy button stays visible but is drawn light gray while the account is not
            // available, and turns white again once it is.
            if (!AccountManager.isAvailable()) {
                ((ActionButton)this.ui.titleActor).image.setColor(Color.LIGHT_GRAY);
                ((ActionButton)this.ui.titleActor).icon.setColor(Color.LIGHT_GRAY);
                ((ActionButton)this.ui.titleActor).label.setColor(Color.LIGHT_GRAY);
            } else {
                ((ActionButton)this.ui.titleActor).image.setColor(Color.WHITE);
                ((ActionButton)this.ui.titleActor).icon.setColor(Color.WHITE);
                ((ActionButton)this.ui.titleActor).label.setColor(Color.WHITE);
            }
        } else {
            ((ActionButton)this.ui.targetActor).setVisible(true);
            ((ActionButton)this.ui.roleActor).setVisible(false);
            ((ActionButton)this.ui.titleActor).setVisible(false);
        }

    }
}
