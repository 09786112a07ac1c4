package app.ui.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * A spine effect that plays one animation once and then removes itself.
 */
public class EffectActor extends SpineActor {
	/** Runs when the animation has played, before the actor removes itself; may be null. */
	public Runnable then;

	public EffectActor(String spine, String animation) {
		this(spine, null, animation);
	}

	public EffectActor(String spine, String skin, String animation) {
		super(spine);
		if (skin != null) {
			skeleton.setSkin(skin);
		}
		playThen(animation, false, new Runnable() {
			public void run() {
				if (then != null) {
					then.run();
				}
				addAction(Actions.removeActor());
			}
		});
	}
}
