/*
 * initSkeleton makes a "game/eleSecretBox" skeleton, resets it to its setup pose and loops "idle"
 * on track 0; AnimatedSprite draws it as actor.
 */
package app.element;

import app.barrier.SecretBox;
import app.ui.actor.SpineActor;

import cn.lorrolix.frame.GameHolder;

/**
 * A secret box.
 */
public class SecretBoxElement extends AnimatedSprite {

	public SecretBoxElement(SecretBox model) {
		super(model);
	}

	@Override
	public void initSkeleton() {
		actor = new SpineActor("game/eleSecretBox", GameHolder.get().skeletonRenderer);
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "idle", true);
	}
}
