/*
 * Shows a chest-opening reward panel. setRewards picks slot positions from the reward count, and
 * show fades the panel in and plays the chest's enter, open and looping opened animations.
 * RewardItemsAnimator is handed to enter and spawns the reward actors; ShowPanelRunnable is handed
 * to open and reveals the claim button. Clicking claim disables the button, pops and shrinks each
 * reward actor in turn, then hides the dialog once the staggered animations have had time to
 * finish. setRewards must come before show, since the animator reads rewards and consumes slots.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import app.ui.DialogViews;
import app.model.reward.Reward;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonRewardDialog extends BaseDialog{
    public DialogViews views = new DialogViews(2);
    public List<Reward> rewards;
    /**
     * A mutable copy of one position table, so RewardItemsAnimator can remove entries from its
     * front without touching the shared static arrays.
     */
    public List<Vector2> slots;
    /**
     * Filled by RewardItemsAnimator; the claim click walks it to animate each reward away.
     */
    public List<Actor> rewardActors = new ArrayList<Actor>();

    /**
     * Centre points for one to five rewards. Each table holds as many entries as the count it
     * serves, and positions5 is chosen for five or more.
     */
    public static Vector2[] positions1 = new Vector2[]{
        new Vector2(360, 770),
    };
    public static Vector2[] positions2 = new Vector2[]{
        new Vector2(240,770),
        new Vector2(480, 770),
    };
    public static Vector2[] positions3 = new Vector2[]{
        new Vector2(200,770),
        new Vector2(360, 810),
        new Vector2(520, 770),
    };
    public static Vector2[] positions4 = new Vector2[]{
        new Vector2(140,770),
        new Vector2(280, 860),
        new Vector2(440, 860),
        new Vector2(580, 770),
    };
    public static Vector2[] positions5 = new Vector2[]{
        new Vector2(140,770),
        new Vector2(280, 890),
        new Vector2(440, 890),
        new Vector2(580, 770),
        new Vector2(360, 720),
    };

    @Override
    public void bindUI() {
        UiLoader.loadLayout(this,"ui/dialog/common_reward_dialog.xml");
    }

    @Override
    public void initUI(){
        views.bindActors(this);
    }

    @Override
    public void bindListeners(){
        ((BuyButton)views.claimButton).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                ((BuyButton)views.claimButton).setTouchable(Touchable.disabled);
                // Staggers the items: item i waits i*0.05s, so with 3 items the last one starts at
                // 0.1s.
                int index = 0;
                for (Actor item : rewardActors) {
                    DelayAction delayAction = Actions.delay(index * 0.05f);
                    ScaleToAction scale1 = Actions.scaleTo(1.3f, 1.3f, 0.1f);
                    // After growing to 1.3 over 0.1s, each item fades, shrinks to zero and turns
                    // 30 degrees together over 0.2s.
                    AlphaAction fade = Actions.alpha(0f, 0.2f, Interpolation.pow2In);
                    ScaleToAction scale2 = Actions.scaleTo(0f, 0f, 0.2f, Interpolation.pow2In);
                    RotateByAction rotate = Actions.rotateBy(30, 0.2f, Interpolation.pow2Out);
                    ParallelAction parallel = Actions.parallel(fade, scale2, rotate);
                    SequenceAction seq = Actions.sequence(delayAction, scale1, parallel);
                    item.addAction(seq);
                    index++;
                }
                // Hide waits size*0.2s. With 3 rewards that is 0.6s, past the last item's 0.1s
                // delay plus its 0.3s animation, which ends at 0.4s.
                CommonRewardDialog.this.addAction(Actions.delay(rewardActors.size() * 0.2f, Actions.run(new app.dialog.HideDialogRunnable(CommonRewardDialog.this))));
			}
        });
    }
    
    @Override
    public void show() {
         //面板显示动画
         setColor(Color.CLEAR);
         addAction(Actions.alpha(1f, 0.2f));

         //开宝箱的动画
         SoundManager.playSound("common/sound.lottery.lucky");
         ((SpineActor)views.chestSpine).playThen("enter", false, new app.dialog.RewardItemsAnimator(CommonRewardDialog.this));
         ((SpineActor)views.chestSpine).addAnimationThen(0, "open", false, 0.0f, new app.dialog.ShowPanelRunnable(CommonRewardDialog.this));
         ((SpineActor)views.chestSpine).addAnimation(0, "opened", true, 0.0f);
    }

    @Override
    public void hide(final Runnable callback) {
        // Fades out over 0.15s, runs the callback if one was given, then removes the dialog from
        // its parent.
        addAction(Actions.sequence(
            Actions.alpha(0f, 0.15f),
            Actions.run(new Runnable() {
				@Override
				public void run() {
					if(callback!=null){
                        callback.run();
                    }
				}
            }
            ),
            Actions.removeActor()
        ));
    }

    /**
     * 一次性获得的奖励
     */
    public void setRewards(List<Reward> reward){
        this.rewards = reward;
        // An empty list matches no branch, so slots keeps whatever value it had before.
        if(rewards.size() == 1){
            slots = new ArrayList<Vector2>(Arrays.asList(positions1));
        }else if(rewards.size() == 2){
            slots = new ArrayList<Vector2>(Arrays.asList(positions2));
        }else if(rewards.size() == 3){
            slots = new ArrayList<Vector2>(Arrays.asList(positions3));
        }else if(rewards.size() == 4){
            slots = new ArrayList<Vector2>(Arrays.asList(positions4));
        }else if(rewards.size() >= 5){
            slots = new ArrayList<Vector2>(Arrays.asList(positions5));
        }
    }

    /**
     * 显示消息
     */
    public void showMessage(String message){
        ((Label)views.messageLabel).setText(message);
        // The message group becomes visible only here.
        Group g = (Group) views.messageGroup;
        g.setVisible(true);
    }
}
