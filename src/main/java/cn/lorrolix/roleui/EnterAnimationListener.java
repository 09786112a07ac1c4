/*
 * Set by RoleSpineActor.onEnter on the role's enter animation entry. When that entry raises an
 * enter event, the listener sets the food attachment from the role config for the role's data
 * type. When the entry completes, it reveals groupA with a quick pop.
 */
package cn.lorrolix.roleui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.HashMap;

import app.ui.actor.SpineActor;
import level.data.ActorFactory;
import app.resource.PreferencesUtil;

public class EnterAnimationListener extends com.esotericsoftware.spine.AnimationState.AnimationStateAdapter {
    public final RoleSpineActor owner;

    public EnterAnimationListener(RoleSpineActor target) {
        this.owner = target;
    }

    /**
     * groupA starts hidden after initUI; it is made visible, scaled to 1.5 over 0.2 seconds, then
     * back to 1 over another 0.2 seconds, and the zero delays keep these steps back to back.
     */
    @Override
    public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        ((Group) this.owner
                .roleHolder
                .groupA)
                .addAction(
                        Actions.sequence(
                                Actions.delay(0.0F),
                                Actions.visible(true),
                                Actions.scaleTo(1.5F, 1.5F, 0.2F, Interpolation.exp5),
                                Actions.delay(0.0F),
                                Actions.scaleTo(1.0F, 1.0F, 0.2F, Interpolation.exp5)));
    }

    @Override
    public void event(com.esotericsoftware.spine.AnimationState.TrackEntry entry, com.esotericsoftware.spine.Event event) {
        String eventName = event.getData().getName();
        if (eventName.equals("enter")) {
            SpineActor actor = (SpineActor) this.owner.roleHolder.roleActor;
            String type = this.owner.data.type;
            ActorFactory.RoleConfig roleConfig = (ActorFactory.RoleConfig) ((HashMap) ActorFactory.roleConfigs).get(type);
            if (roleConfig == null) {
                // A type with no registered config raises an exception naming that type instead of
                // leaving the food attachment unset.
                throw new RuntimeException("type=" + type);
            } else {
                PreferencesUtil.setAttachment(actor, "food", roleConfig.foodSkin);
            }
        }
    }
}
