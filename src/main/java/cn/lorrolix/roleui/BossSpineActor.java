/*
 * Shows a boss as a level goal, responding to lifecycle calls from its TargetActor base. It binds
 * a laid-out widget set into bossHolder, then moves the boss Spine actor through its entry, hit,
 * idle and exit animations. A reversed progress bar and a label track how much remains. The idle
 * pose changes once 70 percent of the target count is reached, and on a normal exit the boss
 * removes itself only after its final animation ends.
 */
package cn.lorrolix.roleui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import app.ui.actor.ReverseBar;
import app.ui.actor.SpineActor;
import app.barrier.LabelTextSetter;
import app.core.TargetBinder;
import app.resource.SoundManager;
import app.resource.UiLoader;
import pk.elvivik.TargetPair;

public class BossSpineActor extends TargetActor {
    public static final int DEFAULT_STAGE = 0;

    public TargetBinder bossHolder = new TargetBinder(1);
    /**
     * Set to true to make dismiss take the fail branch.
     */
    public boolean failed;
    /** The boss's goal (data), under the name the boss steps read. */
    public TargetPair pair;

    public BossSpineActor(TargetPair data) {
        super(data);
        pair = data;
    }

    /**
     * Plays hurt once and queues on track 0 the looping idle picked by getIdleAnimationName, so
     * after each hit the pose matches the latest progress; then plays the beat sound.
     */
    @Override
    public void onAdvance() {
        ((SpineActor) bossHolder.bossActor).setAnimation("hurt", false);
        ((SpineActor) bossHolder.bossActor).addAnimation(0, this.getIdleAnimationName(), true, 0.0F);
        SoundManager.playSound("game/sound.boss.beat.1");
    }

    /**
     * The bar takes collected, and the label gets remaining over target: with targetCount 10 and
     * currCount 3, the builder holds "7/" and is passed along with 10 to setNumberText.
     */
    @Override
    public void refreshView() {
        ((ReverseBar) bossHolder.progressBar).setValue(this.collected);
        Label label = (Label) bossHolder.countLabel;
        StringBuilder sb = new StringBuilder();
        LabelTextSetter.setNumberText(sb.append(this.data.targetCount - this.data.currCount).append("/"), this.data.targetCount, label);
    }

    public final String getIdleAnimationName() {
        // Float ratio of currCount to targetCount: 7 of 10 gives 0.7 and chooses idle2, while 6 of
        // 10 gives 0.6 and stays on idle1.
        return (float) this.data.currCount * 1.0F / (float) this.data.targetCount >= 0.7F ? "idle2" : "idle1";
    }

    @Override
    public void bindUI() {
        UiLoader.bindActors(this, "bossTargetItem");
        bossHolder.bindActors(this);
    }

    /**
     * Sizes the bar's maximum from the target count, then applies a random skin.
     */
    @Override
    public void initUI() {
        ((ReverseBar) this.bossHolder.progressBar).maxValue = data.targetCount;
        this.randomizeBoss();
    }

    /**
     * The actor is hidden at once and shown after 1 second, when enter plays once and idle1 is
     * queued to loop; the entry always uses idle1, whatever the progress.
     */
    @Override
    public void onEnter() {
        setVisible(false);
        this.addAction(
                Actions.delay(
                        1.0F,
                        Actions.run(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        BossSpineActor.this.setVisible(true);
                                        ((SpineActor) BossSpineActor.this.bossHolder.bossActor).setAnimation("enter", false);
                                        ((SpineActor) BossSpineActor.this.bossHolder.bossActor).addAnimation(0, "idle1", true, 0.0F);
                                    }
                                })));
    }

    @Override
    public void dismiss() {
        ((Group) bossHolder.infoGroup).setVisible(false);
        // Only the fail2 branch removes this actor, once that animation finishes; the fail branch
        // leaves it on the stage.
        if (failed) {
            ((SpineActor) this.bossHolder.bossActor).setAnimation("fail", false);
        } else {
            ((SpineActor) bossHolder.bossActor).setAnimationThen("fail2", false, new Runnable() {

                @Override
                public void run() {
                    remove();
                }
            });
        }
    }

    @Override
    public Vector2 getAnchor() {
        // The offset (-40, 200) is in the boss actor's local space and is converted in place, so
        // the returned vector is the shared anchor field and is overwritten on each call.
        return ((SpineActor) this.bossHolder.bossActor)
                .localToStageCoordinates(this.anchor.set(-40.0F, 200.0F));
    }

    /**
     * Rebuilds the five skin names A to E on every call and applies one chosen by Array.random.
     */
    public void randomizeBoss() {
        Array skins = new Array<String>();
        skins.add("A");
        skins.add("B");
        skins.add("C");
        skins.add("D");
        skins.add("E");
        ((SpineActor) bossHolder.bossActor).setSkin((String) skins.random());
    }
}
