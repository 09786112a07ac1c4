/*
 * initSkeleton makes a "game/eleDevourer" skeleton, resets it to its setup pose and loops "idle"
 * on track 0; AnimatedSprite draws it as actor.
 */
package app.element;

import app.barrier.Devourer;
import app.ui.actor.SpineActor;

import cn.lorrolix.frame.GameHolder;

/**
 * A devourer.
 */
public class DevourerElement extends AnimatedSprite {

	public DevourerElement(Devourer model) {
		super(model);
	}

	@Override
	public void initSkeleton() {
		actor = new SpineActor("game/eleDevourer", GameHolder.get().skeletonRenderer);
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "idle", true);
	}
}
