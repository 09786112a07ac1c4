/*
 * Shows a role character as a level goal. initUI replaces the placeholder Spine actor from the
 * basicTargetItem layout with one loaded for the goal's element type. For an unrecognized type it
 * loads a random role whose path is not already in roleList. The new actor keeps the placeholder's
 * position and sits at child index 0. Entry and tap animations fall back to a looping idle,
 * refreshView shows the remaining count, and dismiss plays a celebration and leave sequence before
 * the actor removes itself.
 */
package cn.lorrolix.roleui;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import app.ui.actor.SpineActor;
import level.data.ActorFactory;
import app.resource.UiLoader;
import app.resource.UiUtils;
import pk.elvivik.TargetPair;
import app.ui.ActorHolder;

public class RoleSpineActor extends TargetActor {

    public ActorHolder roleHolder = new ActorHolder(0);
    /**
     * Set in initUI from the name of the newly created actor.
     */
    public String roleCode;
    /**
     * Role paths to leave out of the random pick for unrecognized types; null excludes nothing.
     */
    public List<String> roleList = null;

    public RoleSpineActor(TargetPair data) {
        super(data);
    }

    public RoleSpineActor(TargetPair data, List<String> roleList) {
        super(data);
        this.roleList = roleList;
    }

    /**
     * touch plays once, then idle is queued to loop on track 0.
     */
    @Override
    public void onClick() {
        ((SpineActor) roleHolder.roleActor).setAnimation("touch", false);
        ((SpineActor) roleHolder.roleActor).addAnimation(0, "idle", true, 0.0F);
    }

    @Override
    public void refreshView() {
        ((Label) roleHolder.labelActor).setText(getRemaining());
    }

    @Override
    public void bindUI() {
        UiLoader.bindActors(this, "basicTargetItem");
        roleHolder.bindActors(this);
    }

    /**
     * The title icon comes from the type; the five element codes each map to one fixed role path,
     * with eleC and eleE using roleC2 and roleE2.
     */
    @Override
    public void initUI() {
        ((Image) roleHolder.titleActor).setDrawable(UiUtils.getDrawable(ActorFactory.getIconName(data.type)));
        String type = data.type;
        List<String> roleList = this.roleList;
        Actor actor;
        if (ElementType.eleA.code.equals(type))
            actor = new SpineActor("game/roleA");
        else if (ElementType.eleB.code.equals(type))
            actor = new SpineActor("game/roleB");
        else if (ElementType.eleC.code.equals(type))
            actor = new SpineActor("game/roleC2");
        else if (ElementType.eleD.code.equals(type))
            actor = new SpineActor("game/roleD");
        else if (ElementType.eleE.code.equals(type))
            actor = new SpineActor("game/roleE2");
        else {
            // Candidates are the five role paths minus any already in roleList: if roleList holds
            // roleA and roleD, the pick is among roleB, roleC2 and roleE2.
            Array<String> tensor = new Array();
            if (roleList == null || !roleList.contains("game/roleA")) {
                tensor.add("game/roleA");
            }
            if (roleList == null || !roleList.contains("game/roleB")) {
                tensor.add("game/roleB");
            }
            if (roleList == null || !roleList.contains("game/roleC2")) {
                tensor.add("game/roleC2");
            }
            if (roleList == null || !roleList.contains("game/roleD")) {
                tensor.add("game/roleD");
            }
            if (roleList == null || !roleList.contains("game/roleE2")) {
                tensor.add("game/roleE2");
            }

            actor = new SpineActor(tensor.random());
        }
        // The new actor copies the placeholder's position before the placeholder is removed, and
        // goes in at child index 0 so it draws behind the other children.
        actor.setPosition(((SpineActor) this.roleHolder.roleActor).getX(),
                ((SpineActor) this.roleHolder.roleActor).getY());
        ((SpineActor) this.roleHolder.roleActor).remove();
        this.roleHolder.roleActor = actor;
        addActorAt(0, (SpineActor) this.roleHolder.roleActor);
        ((SpineActor) this.roleHolder.roleActor).setAnimation("idle", true);
        ((SpineActor) this.roleHolder.roleActor).stateData.setDefaultMix(0.2F);
        // With a 0.2-second default mix, animation changes blend; roleCode takes the new actor's
        // name, and groupA stays hidden until EnterAnimationListener reveals it.
        this.roleCode = ((SpineActor) this.roleHolder.roleActor).name;
        ((Group) this.roleHolder.groupA).setVisible(false);
    }

    @Override
    public void onEnter() {
        // The actor is hidden immediately and shown after 0.5 seconds, when enter plays once and
        // idle is queued to loop.
        setVisible(false);
        this.addAction(
                Actions.delay(
                        0.5F,
                        Actions.run(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        RoleSpineActor.this.setVisible(true);
                                        com.esotericsoftware.spine.AnimationState.TrackEntry entry = ((SpineActor)
                                                RoleSpineActor.this.roleHolder.roleActor)
                                                .setAnimation("enter", false);
                                        ((SpineActor) RoleSpineActor.this.roleHolder.roleActor)
                                                .addAnimation(0, "idle", true, 0.0F);
                                        // The listener is attached only to the enter entry, so its
                                        // event and complete callbacks fire for enter and not for
                                        // the queued idle.
                                        entry.setListener(
                                                new EnterAnimationListener(RoleSpineActor.this));
                                    }
                                })));
    }

    /**
     * Shows the groupB image and hides the count label, swells groupA to 1.5 and then shrinks it
     * to zero with pow2In easing, and plays happy followed by leave. The runnable queued with
     * leave removes this actor once leave is done.
     */
    @Override
    public void dismiss() {
        ((Image) roleHolder.groupB).setVisible(true);
        ((Label) roleHolder.labelActor).setVisible(false);
        ((Group) roleHolder.groupA)
                .addAction(
                        Actions.sequence(
                                Actions.delay(0.1F),
                                Actions.scaleTo(1.5F, 1.5F, 0.2F),
                                Actions.delay(0.1F),
                                Actions.scaleTo(0.0F, 0.0F, 0.2F, Interpolation.pow2In)));
        ((SpineActor) roleHolder.roleActor).setAnimation("happy", false);
        ((SpineActor) roleHolder.roleActor)
                .addAnimationThen(
                        0,
                        "leave",
                        false,
                        0.0F,
                        new Runnable() {

                            @Override
                            public void run() {
                                remove();
                            }
                        });
    }

    @Override
    public Vector2 getAnchor() {
        // Both local coordinates use half the title image's width, so a 60-wide image gives local
        // (30, 30), which is then converted into the shared anchor vector.
        return ((Image) roleHolder.titleActor)
                .localToStageCoordinates(
                        this.anchor.set(
                                ((Image) roleHolder.titleActor).getWidth() / 2.0F,
                                ((Image) roleHolder.titleActor).getWidth() / 2.0F));
    }
}
