/*
 * Builds effect actors: each is a SpineActor on the shared skeleton renderer, reset to its setup
 * pose and playing one animation on track 0. load returns the same actor typed as a plain Actor.
 */
package board;

import app.ui.actor.SpineActor;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Makes effect actors: a skeleton playing one animation from its setup pose.
 */
public class EffectLoader {

	public static SpineActor loadSpine(String skeleton, String animation, boolean loop) {
		SpineActor actor = new SpineActor(skeleton, GameHolder.get().skeletonRenderer);
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, animation, loop);
		return actor;
	}

	public static Actor load(String skeleton, String animation, boolean loop) {
		return loadSpine(skeleton, animation, loop);
	}
}
