/*
 * Listens on a boss Spine animation for an event named use. When it fires, the listener looks up
 * the obstacle skin registered for its element type code and sets it as the obstacle attachment on
 * the owner's boss actor. Every other event is ignored.
 */
package cn.lorrolix.roleui;

import cn.lorrolix.match3.core.enums.ElementType;

import java.util.HashMap;

import app.ui.actor.SpineActor;
import level.data.ActorFactory;
import app.resource.PreferencesUtil;
import com.esotericsoftware.spine.Event;

public class ElementObstacleListener extends com.esotericsoftware.spine.AnimationState.AnimationStateAdapter {
    public final BossSpineActor owner;
    public final ElementType elementType;

    public ElementObstacleListener(BossSpineActor target, ElementType targetType) {
        owner = target;
        elementType = targetType;
    }

    @Override
    public void event(com.esotericsoftware.spine.AnimationState.TrackEntry entry, Event event) {
        String eventName = event.getData().getName();
        if (eventName.equals("use")) {
            String code = elementType.code;
            // When no skin is registered for the code, the lookup yields null and that null is
            // passed on to setAttachment.
            String skin = (String) ((HashMap) ActorFactory.obstacleSkins).get(code);
            SpineActor obstacleActor = (SpineActor) owner.bossHolder.bossActor;
            int id = BossSpineActor.DEFAULT_STAGE;
            PreferencesUtil.setAttachment(obstacleActor, "obstacle", skin);
        }
    }
}
