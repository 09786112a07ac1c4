/*
 * initSkeleton makes a "game/imgSeed" skeleton, resets it to its setup pose and loops "idle" on
 * track 0; AnimatedSprite draws it as actor.
 */
package app.element;

import app.barrier.MilkSource;
import app.ui.actor.SpineActor;

import cn.lorrolix.frame.GameHolder;

/**
 * A seed (milk source).
 */
public class MilkElement extends AnimatedSprite {

	public MilkElement(MilkSource model) {
		super(model);
	}

	@Override
	public void initSkeleton() {
		actor = new SpineActor("game/imgSeed", GameHolder.get().skeletonRenderer);
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "idle", true);
	}
}
