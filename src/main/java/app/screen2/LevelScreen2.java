/*
 * Top bar for a level, built on SingleSlotLayout, that drives a story Spine character. bindUI
 * loads the homeTopView layout into widgets and copies its actors into the inherited fields. The
 * enter, happy and success methods play that character's animations. playHappy uses happyPending
 * so that a happy animation isn't restarted before it completes. createActor builds a SimpleActor
 * for each target.
 */
package app.screen2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;

import app.ui.LevelBarViews;

import app.resource.UiLoader;

import cn.lorrolix.roleui.SimpleActor;
import cn.lorrolix.roleui.TargetActor;

import pk.elvivik.TargetPair;

import board.GameContext;

import app.pk.battle.SingleSlotLayout;

public class LevelScreen2 extends SingleSlotLayout{
    /**
     * True from the start of a happy animation until its track entry completes.
     */
    public boolean happyPending;
    public LevelBarViews widgets = new LevelBarViews(3);

    public LevelScreen2(GameContext gameContext) {
        super(gameContext);
    }

    @Override
    public void playSuccess() {
        // Plays success once, with no idle queued after it.
        widgets.storySpine.setAnimation("success", false);
    }

    @Override
    public void bindUI() {
        UiLoader.load(this, "homeTopView");
        widgets.bindActors(this);
        // These inherited fields are filled from the bound widgets, so they are only valid after
        // bindActors has run.
        settingButton = widgets.settingButton;
        targetsGroup = widgets.targetsGroup;
        moveLabel = widgets.moveLabel;
        moveGroup = widgets.moveGroup;
        numGroup = widgets.numGroup;
        levelLabel=widgets.levelLabel;
        // Blends 0.2 seconds between any two animations that have no mix of their own.
        widgets.storySpine.stateData.setDefaultMix(0.2f);
    }

    @Override
    public void initProperties(){
        super.initProperties();
        long ct=System.currentTimeMillis();
        int time = MathUtils.random(10000, 25000);
    }

    @Override
    public void playEnter() {
        // Hidden at first. After one second it is shown playing enter once, with idle queued to
        // loop straight after.
        widgets.storySpine.setVisible(false);
        widgets.storySpine.addAction(Actions.delay(1, Actions.run(new Runnable() {
            @Override
            public void run() {
                widgets.storySpine.setVisible(true);
                widgets.storySpine.setAnimation("enter", false);
                widgets.storySpine.addAnimation(0, "idle", true, 0);
            }
        })));
    }

    @Override
    public void playHappy() {
        // Ignored while a happy animation is still running or once the game is over.
        if(happyPending||context.gameOver) return;
        happyPending=true;
        AnimationState.TrackEntry entry=widgets.storySpine.setAnimation("happy", false);
        widgets.storySpine.addAnimation(0, "idle", true, 0);
        // The listener sits on the happy entry itself, so only that entry's completion clears the
        // flag.
        entry.setListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                happyPending=false;
            }
        });
    }

    @Override
    public TargetActor createActor(TargetPair target){
        TargetActor t = new SimpleActor(target);
        t.setup();
        t.topView=this;
        return t;
    }
}
