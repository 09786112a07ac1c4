/*
 * Shows one player's head in a PK battle: a name label, an HP bar and label, a Spine pet, and a
 * hidden booster bubble. Each frame act() brings the bar and label in line with the user's HP, and
 * the first time HP is zero or less it runs the defeat sequence once, guarded by the defeated
 * flag. attack() fires an effect from this pet to the target's pet on the stage. When the effect
 * lands it lowers the target user's HP and shakes the target, so the target's display changes on
 * its next act().
 */
package cn.lorrolix.pk.core.ui.game;

import cn.lorrolix.pk.core.entity.BoosterType;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import pk.ui.PkPlayerPanel;

import pk.ai.BoosterAiBase;

import app.ui.actor.SpineActor;

import app.ui.actor.ReverseProgressBar;

import app.ui.ActorHolder;

import app.pk.ui.ScreenTask;

import app.pk.ui.RoleLoseAnimation;

import pet.PetConfig;

import model.PetAnimationData;

import app.resource.SoundManager;
import app.resource.EffectPlayer;
import app.resource.PreferencesUtil;
import app.resource.UiLoader;

public class PKPlayerHead extends Group {

    public PkPlayerPanel battle;
    /**
     * Picks where the pet slides on defeat: 1 gives -300, 2 gives -500, 3 gives 500 and 4 gives
     * 300; any other value leaves it in place. Side 2 can also trigger the panel banner.
     */
    public int side;
    public PKInfoUser user;
    /**
     * Bound to the loaded UI by bindActors; its slots are cast to Label, ReverseProgressBar or
     * Group where used, so the layout must supply those types.
     */
    public ActorHolder headLayout = new ActorHolder(5);
    public PetAnimationData petInfo;
    public SpineActor petActor;
    /**
     * Set once, in the first act() that sees HP at zero or below; after that every act() hides
     * groupA and titleActor, and the defeat sequence cannot run again.
     */
    public boolean defeated;
    public PlayHeadImageDialogue boosterDialogue;
    public BoosterAiBase extraGroup;

    public PKPlayerHead(PKInfoUser user, PkPlayerPanel battle) {
        this.user = user;
        this.battle = battle;
        // The pet is looked up by type code and level and used without a null check below, so the
        // lookup must succeed.
        petInfo = PetConfig.getInstance().findPet(this.user.getPetType().code, this.user.getPetLevel());
        // Self and teammate share one layout; opponents get another.
        String ui = this.user.isSelf() || this.user.isTeammate() ? "playerHeadGroup" : "opponentPlayerHeadGroup";
        UiLoader.loadUi(this, ui);
        headLayout.bindActors(this);

        ((Label) headLayout.targetActor).setEllipsis(true);
        if (this.user.isSelf()) {
            ((Label) headLayout.targetActor).setText(LorroLix.localization.getString("vstring/label_me"));
        } else {
            ((Label) headLayout.targetActor).setText(this.user.getUser().getDisplayName());
        }

        ((ReverseProgressBar) headLayout.groupB).value = this.user.getHp();
        ((ReverseProgressBar) headLayout.groupB).maxValue = this.user.getHp();

        petActor = new SpineActor(petInfo.spine, 0.5f);
        // Centres the pet horizontally in roleActor and raises it by the pet's offsetY.
        petActor.setPosition(((Group) headLayout.roleActor).getWidth() / 2, petInfo.offsetY);
        ((Group) headLayout.roleActor).addActor(petActor);

        // A negative scaleX mirrors the skeleton; shake() reads this sign so the pet stays
        // mirrored while it squashes.
        if (this.user.isSelf() || this.user.isTeammate()) {
            petActor.setScaleX(-1);
            petActor.setScaleY(1);
        } else {
            petActor.setScaleX(1);
            petActor.setScaleY(1);
        }

        petActor.play(petInfo.idle, true);

        // 魔法棒/黑白棋 等的特效播放
        boosterDialogue = new PlayHeadImageDialogue();
        boosterDialogue.imagePaths.put(PlayHeadImageDialogue.State.boosterFreeze, "gamePK/boosterFreeze");
        boosterDialogue.imagePaths.put(PlayHeadImageDialogue.State.boosterBlackWhite, "gamePK/boosterBlackWhite");
        boosterDialogue.imagePaths.put(PlayHeadImageDialogue.State.boosterRefresh, "gamePK/boosterRefresh");
        boosterDialogue.imagePaths.put(PlayHeadImageDialogue.State.boosterMagicWand, "gamePK/boosterMagicWand");
        boosterDialogue.imagePaths.put(PlayHeadImageDialogue.State.boosterEnergy, "gamePK/boosterEnergy");
        // The bubble sits a quarter of the pet width across (w * 0.5, halved again in setPosition)
        // and half its height up; w 200 and h 160 give (50, 80).
        float startX = petInfo.w * 0.5f;
        float startY = 0.5f * petInfo.h;
        // Stays hidden until showBooster pops it in.
        boosterDialogue.setVisible(false);
        boosterDialogue.setPosition(startX / 2, startY);
        addActor(boosterDialogue);
    }

    /**
     * Maps the booster to a bubble state and replays the pop animation; a type without a branch
     * keeps the previous state and image but still animates.
     */
    public void showBooster(BoosterType booster) {
        if (booster == BoosterType.boosterEnergy) {
            boosterDialogue.setState(PlayHeadImageDialogue.State.boosterEnergy);
        } else if (booster == BoosterType.boosterBlackWhite) {
            boosterDialogue.setState(PlayHeadImageDialogue.State.boosterBlackWhite);
        } else if (booster == BoosterType.boosterFreeze) {
            boosterDialogue.setState(PlayHeadImageDialogue.State.boosterFreeze);
        } else if (booster == BoosterType.boosterRefresh) {
            boosterDialogue.setState(PlayHeadImageDialogue.State.boosterRefresh);
        }
        if (boosterDialogue != null) {
            boosterDialogue.setVisible(false);
            // Dropping running actions restarts the pop from hidden when boosters arrive close
            // together.
            boosterDialogue.clearActions();
            float showSec = 0.1f;
            float hideSec = 0.3f;
            float scaleFinalSec = 0.2f;
            // Pop-in: 0.1 s shrink to zero, then alpha 0 and visible, then 0.2 s grow and fade to
            // full.
            ParallelAction pAction = Actions.sequence(
                    Actions.scaleTo(0, 0, showSec, Interpolation.pow3In),
                    Actions.alpha(0, 0),
                    Actions.visible(true),
                    Actions.parallel(
                            Actions.scaleTo(1, 1, scaleFinalSec, Interpolation.pow3Out),
                            Actions.alpha(1, scaleFinalSec, Interpolation.pow3Out)
                    )
            );
            // Actions.sequence returns a SequenceAction, which is a ParallelAction, so addAction
            // appends this as the final step: hold 3 s, shrink and fade over 0.3 s, then run
            // ScreenTask; about 3.6 s in all.
            pAction.addAction(Actions.sequence(Actions.delay(3),
                    Actions.parallel(
                            Actions.scaleTo(0, 0, hideSec, Interpolation.pow3In),
                            Actions.alpha(0, hideSec, Interpolation.pow3In)
                    ),
                    Actions.run(new ScreenTask(this)))
            );
            boosterDialogue.addAction(pAction);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        ReverseProgressBar hpBar = (ReverseProgressBar) headLayout.groupB;
        // Passes the gap between shown and real HP; bar at 100 and HP at 70 gives 30.
        hpBar.animateBy(hpBar.value - user.getHp());
        ((Label) headLayout.labelActor).setText(user.getHp());

        // This check comes before the HP test, so the hiding starts on the frame after defeat is
        // detected.
        if (defeated) {
            ((Group) headLayout.groupA).setVisible(false);
            ((Group) headLayout.titleActor).setVisible(false);
        }

        if (!defeated && user.getHp() <= 0) {
            defeated = true;
            SoundManager.playSound("pk/sound.pk.failed");
            float moveX = 0;
            if (side == 1) {
                moveX = -300;
            } else if (side == 2) {
                moveX = -500;
            } else if (side == 3) {
                moveX = 500;
            } else if (side == 4) {
                moveX = 300;
            }

            // The pet slides for 1 s and is then hidden; RoleLoseAnimation starts at 0.5 s,
            // halfway through the slide.
            petActor.addAction(Actions.sequence(Actions.moveBy(moveX, 0, 1.0f, Interpolation.pow2In), Actions.visible(false)));
            addAction(Actions.delay(0.5f, Actions.run(new RoleLoseAnimation(this))));

            // Only for side 2 while battle.buttonB's user still has HP. fullGroup is made
            // transparent and jumped 480 left, slides back in while fading in over 0.3 s, holds 3
            // s, then moves 480 right while fading out over 0.2 s and is hidden.
            if (side == 2 && battle.buttonB.user.getHp() > 0) {
                ((Group) battle.ui.fullGroup).getColor().a = 0f;
                ((Group) battle.ui.fullGroup).addAction(
                        Actions.sequence(
                                Actions.moveBy(-100 * 4.8f, 0),//先移动到屏幕左侧不可见
                                Actions.visible(true),
                                Actions.parallel(Actions.alpha(1f, 0.3f, Interpolation.pow2Out), Actions.moveBy(100 * 4.8f, 0, 0.3f, Interpolation.pow2Out)),
                                Actions.delay(3),
                                Actions.parallel(Actions.alpha(0, 0.2f, Interpolation.pow2In), Actions.moveBy(100 * 4.8f, 0, 0.2f, Interpolation.pow2In)),
                                Actions.visible(false)
                        )
                );
            }
        }


    }

    public void attack(final PKPlayerHead target, final int damage) {
        //播放攻击动画
        SoundManager.playSound("pk/sound.pk.jump");
        // A 40-pixel hop up and down over 0.3 s; it plays even when no stage is attached.
        SequenceAction sequenceAction = Actions.sequence(Actions.moveBy(0, 40, 0.15f), Actions.moveBy(0, -40, 0.15f));
        petActor.addAction(sequenceAction);

        Stage stage = getStage();
        // Without a stage there is no effect and no damage.
        if (stage == null) return;
        Vector2 formPetPosition = getPetStagePosition();
        // Both positions are taken now; the flying effect does not follow later moves of either
        // pet.
        Vector2 targetPosition = target.getPetStagePosition();

        float sec = 0.4f;
        RunnableAction run = Actions.run(new Runnable() {

            @Override
            public void run() {
                // This checks the attacker's HP, not the target's: an attacker whose HP reaches
                // zero during the 0.6 s flight deals no damage.
                if (user.getHp() > 0) {
                    SoundManager.playSound("pk/sound.pk.attacked");
                    explode(targetPosition);
                    Group decrHpGroup = UiLoader.load(new Group(), "decrHpGroup");
                    ((Label) decrHpGroup.findActor("numLabel")).setText("-" + damage);
                    // The damage popup is centred on the target's groupA.
                    decrHpGroup.setPosition(((Group) target.headLayout.groupA).getX(1), ((Group) target.headLayout.groupA).getY(1), 1);
                    target.addActor(decrHpGroup);
                    PreferencesUtil.playAction(decrHpGroup, "action_pk/PKDecrHP");
                    // Only the target user's HP changes here; its bar, label and defeat check
                    // catch up on the target's next act().
                    target.user.decrHp(damage);
                    // A harm of 1 gives one bounce.
                    target.shake(1);
                }
            }
        });


        // Added to the stage root rather than this head, so the move runs in stage coordinates.
        SpineActor beatEffectActor = new SpineActor("pk/beatEffect");
        beatEffectActor.play("idle", true);
        stage.addActor(beatEffectActor);
        beatEffectActor.setPosition(formPetPosition.x, formPetPosition.y, 1);
        beatEffectActor.setVisible(false);
        // Timeline: hidden for 0.2 s during the hop, flies 0.4 s to the target, applies the hit at
        // 0.6 s, and removes itself 0.1 s later.
        Action action = Actions.sequence(
                Actions.delay(0.2f),
                Actions.visible(true),
                Actions.moveTo(targetPosition.x, targetPosition.y, sec, null),
                run,
                Actions.delay(0.1f),
                Actions.removeActor());
        beatEffectActor.addAction(action);
    }

    /**
     * 在 Stage 中计算中心位置
     */
    public Vector2 getCenterOnStage() {
        // Converts the centre of titleActor into stage coordinates.
        return ((Group) headLayout.titleActor).localToStageCoordinates(new Vector2(((Group) headLayout.titleActor).getWidth() / 2, ((Group) headLayout.titleActor).getHeight() / 2));
    }

    public Vector2 getPetStagePosition() {
        float width = petInfo.w;
        float height = 0.5f * petInfo.h;
        // This point is half of the halved height above the pet origin, a quarter of
        // petInfo.h. A height of 200 gives y = 50.
        Vector2 petPosition = new Vector2(0, height / 2);
        // Converted through the pet's transform, so mirroring and running move actions shift the
        // result.
        return petActor.localToStageCoordinates(petPosition);
    }

    public void explode(Vector2 explodePosition) {
        if (getStage() != null) {
            // The explosion plays only while attached to a stage.
            EffectPlayer.playEffect("pk/beatEffect", "explode", explodePosition.x, explodePosition.y, getStage());
        }
    }

    public void reset() {
        // Plays happy once, then queues idle looping on track 0.
        petActor.play(petInfo.happy, false);
        petActor.addAnimation(0, petInfo.idle, true, 0);
    }

    /**
     * 晃动
     */
    public void shake(int harm) {
        // Bounces are capped at 6; a harm of 9 gives 6 bounces of 0.16 s each, about 0.96 s.
        int times = harm > 6 ? 6 : harm;
        float sec = 0.08f;
        float sx = petActor.getScaleX() < 0 ? -1f : 1f;

        // Each bounce rises 20 while squashing to 70%, then drops 20 while returning to full
        // scale.
        SequenceAction sequenceAction = Actions.sequence(
                Actions.parallel(Actions.moveBy(0, 20, sec), Actions.scaleTo(0.7f * sx, 0.7f, sec)),
                Actions.parallel(Actions.moveBy(0, -20, sec), Actions.scaleTo(sx, 1f, sec)
                ));

        petActor.addAction(Actions.repeat(times, sequenceAction));
    }

    /**
     * Only shows a "+incr" popup on groupA; it does not change HP.
     */
    public void showHpGain(int incr) {
        Group incrHpGroup = UiLoader.load(new Group(), "incrHpGroup");
        ((Label) incrHpGroup.findActor("numLabel")).setText("+" + incr);
        incrHpGroup.setPosition(((Group) headLayout.groupA).getX(1), ((Group) headLayout.groupA).getY(1), 1);
        addActor(incrHpGroup);
        PreferencesUtil.playAction(incrHpGroup, "action_pk/PKIncrHP");
    }
}
