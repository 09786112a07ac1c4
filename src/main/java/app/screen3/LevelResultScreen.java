/*
 * Top bar for a level. It binds the scoreTopView layout through a LevelBarViews panel and copies
 * the panel's actors into the inherited SingleSlotLayout fields. On show, the story animation is
 * hidden for one second, then plays enter once and loops idle. On hide it plays success. Score
 * changes are mirrored into target slot 0. Target actors are ScoreActors that point back to this
 * view.
 */
package app.screen3;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.pk.battle.SingleSlotLayout;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.LevelBarViews;

import board.GameContext;

import cn.lorrolix.roleui.ScoreActor;
import cn.lorrolix.roleui.TargetActor;

import pk.elvivik.TargetPair;

public class LevelResultScreen extends SingleSlotLayout {
    public LevelBarViews panel = new LevelBarViews(4);

    public LevelResultScreen(GameContext gameContext) {
        super(gameContext);
    }

    @Override
    public void onHide() {
        panel.storySpine.playAnimation("success", false);
    }

    @Override
    public void bindUI() {
        UiLoader.bind(this, "scoreTopView");
        panel.bindActors(this);

        // These assignments must follow panel.bindActors, which fills the panel fields read here.
        settingButton = panel.settingButton;
        targetsGroup = panel.targetsGroup;
        moveLabel = panel.moveLabel;
        moveGroup = panel.moveGroup;
        numGroup = panel.numGroup;
        levelLabel = panel.levelLabel;
        // A 0.2 s default mix blends the animation switches, such as enter into idle or into
        // success.
        panel.storySpine.stateData.setDefaultMix(0.2f);
    }

    @Override
    synchronized public void addScore(int delta) {
        super.addScore(delta);
        onItemRemoved(0, delta);
        onItemChanged(0, delta);
    }

    @Override
    public void onShow() {
        panel.storySpine.setVisible(false);
        panel.storySpine.addAction(Actions.delay(1, Actions.run(new Runnable() {
            @Override
            public void run() {
                panel.storySpine.setVisible(true);
                panel.storySpine.playAnimation("enter", false);
                // The idle loop is queued on track 0 behind enter, with no extra delay.
                panel.storySpine.addAnimation(0, "idle", true, 0);
            }
        })));
    }

    @Override
    public void onOpen() {
        super.onOpen();
        UiUtils.placeAt(targetsGroup, this.getStage(), 2);
    }

    @Override
    public TargetActor createActor(TargetPair pair) {
        TargetActor actor = new ScoreActor(pair);
        actor.setup();
        actor.topView = this;
        return actor;
    }
}
