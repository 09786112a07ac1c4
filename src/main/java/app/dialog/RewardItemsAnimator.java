/*
 * Creates one actor per reward of a CommonRewardDialog and flies it out; it runs once the chest's
 * enter animation is done. Each reward takes the next slot position, gets a slot class chosen by
 * its reward type, loads the rewardItem template and starts hidden at the chest. It then animates
 * into place and is added both to the dialog and to rewardActors, which the claim button later
 * animates away.
 */
package app.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.model.reward.Reward;
import app.resource.UiLoader;
import app.ui.actor.SpineActor;
import rewards.RewardSlot;
import rewards.RewardSlotBase;
import rewards.TimedRewardSlot;

import java.util.Objects;

public class RewardItemsAnimator implements Runnable {
    
    public final CommonRewardDialog dialog;

    public RewardItemsAnimator(CommonRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        CommonRewardDialog dialog = this.dialog;
        int index = 0;
        for (Reward reward : this.dialog.rewards) {
            RewardSlotBase item;
            // remove(0) consumes positions in order, so reward i lands at slot i. Copying the
            // vector leaves the shared static vector untouched.
            Vector2 vector2 = new Vector2(this.dialog.slots.remove(0));

              // coin and unlimitedLife60Min use TimedRewardSlot, while booster and
              // unlimitedLife30Min use RewardSlot. Any other type leaves item null, and
              // requireNonNull then throws.
              switch (reward.type) {
                    case coin:
                        item = new TimedRewardSlot(reward, 0);
                        break;
                    case booster:
                        item = new RewardSlot(reward, 0);
                        break;
                    case unlimitedLife30Min:
                        item = new RewardSlot(reward, 1);
                        break;
                    case unlimitedLife60Min:
                        item = new TimedRewardSlot(reward, 1);
                        break;
                    default:
                        item = null;
            }

            Objects.requireNonNull(item);
            UiLoader.loadTemplate(item, "rewardItem");
            item.initUI();
            // Alignment 1 is centre, so the item scales around its middle and starts centred 20
            // units above the chest.
            item.setOrigin(1);
            item.setPosition(((SpineActor)dialog.views.chestSpine).getX(), ((SpineActor)dialog.views.chestSpine).getY() + 20.0f, 1);
            item.setScale(0.0f);
            item.setRotation(60.0f);
            item.getColor().a = 0.0f;
            SequenceAction seq = Actions.sequence();
            // Each item's start is staggered by 0.5s + 0.2s*index: the first leaves at 0.5s and
            // the third at 0.9s.
            DelayAction delay = Actions.delay(index * 0.2f + 0.5f);
            AlphaAction fade = Actions.alpha(1.0f, 0.4f, Interpolation.pow2Out);
            ScaleToAction scale = Actions.scaleTo(1.3f, 1.3f, 0.4f, Interpolation.pow2Out);
            RotateByAction rotate = Actions.rotateBy(-60.0f, 0.4f, Interpolation.pow2In);
            MoveToAction move = Actions.moveToAligned(vector2.x, vector2.y, 1, 0.4f, Interpolation.pow2In);
            ParallelAction parallel = Actions.parallel(fade, scale, rotate, move);
            seq.addAction(delay);
            seq.addAction(parallel);
            // After the parallel step reaches 1.3, the item settles to 0.9 and then 1.0 for a
            // bounce before RewardArriveRunnable runs.
            seq.addAction(Actions.scaleTo(0.9f, 0.9f, 0.2f));
            seq.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
            seq.addAction(Actions.run(new app.dialog.RewardArriveRunnable(dialog, item)));
            item.addAction(seq);
            this.dialog.addActor(item);
            this.dialog.rewardActors.add(item);
            index++;
        }
    }
}
