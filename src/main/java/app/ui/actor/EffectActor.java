/*
 * Wraps a SpineActor so that one animation plays once; then the optional then callback runs and a
 * removeActor action takes the actor off its parent. The no-argument form is meant for pooling:
 * its callback frees the actor back to Pools, and reset replays it. The other constructors start
 * playing at once.
 */
package app.ui.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;

/**
 * A spine effect that plays one animation once and then removes itself.
 */
public class EffectActor extends SpineActor {
	/** Runs when the animation has played, before the actor removes itself; may be null. */
	public Runnable then;

	/** The animation reset() plays again. */
	public String animation;

	/**
	 * The pooled flash a piece shows when touched or linked (Pools.obtain(EffectActor.class));
	 * reset() starts it, and it goes back to the pool when it has played.
	 */
	public EffectActor() {
		super("game/linkFlash");
		animation = "play";
		then = new Runnable() {
			public void run() {
				Pools.free(EffectActor.this);
			}
		};
	}

	public EffectActor(String spine, String animation) {
		this(spine, null, animation);
	}

	public EffectActor(String spine, String skin, String animation) {
		super(spine);
		this.animation = animation;
		if (skin != null) {
			skeleton.setSkin(skin);
		}
		play();
	}

	/** Plays the animation from its start again and takes the actor off the stage when it ends. */
	public void reset() {
		// Drops actions left from an earlier play, such as a queued removeActor, before the pose
		// and the animation start over.
		clearActions();
		skeleton.setToSetupPose();
		play();
	}

	public void play() {
		playThen(animation, false, new Runnable() {
			public void run() {
				if (then != null) {
					then.run();
				}
				// then runs first, so a pooled actor is freed before the remove action is queued;
				// because it is added during state.update, after super.act, the removal runs on
				// the next act.
				addAction(Actions.removeActor());
			}
		});
	}
}
