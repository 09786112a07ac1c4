/*
 * initSkeleton makes a "game/eleDropableBarrier" skeleton, resets it to its setup pose and loops
 * "idle" on track 0; AnimatedSprite draws it as actor.
 */
package app.element;

import app.barrier.DropableBarrier;
import app.ui.actor.SpineActor;

import cn.lorrolix.frame.GameHolder;

/**
 * A dropping barrier.
 */
public class DropableElement extends AnimatedSprite {

	public DropableElement(DropableBarrier model) {
		super(model);
	}

	@Override
	public void initSkeleton() {
		actor = new SpineActor("game/eleDropableBarrier", GameHolder.get().skeletonRenderer);
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "idle", true);
	}
}
