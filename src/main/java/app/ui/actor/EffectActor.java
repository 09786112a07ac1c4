package app.ui.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * A spine effect that plays one animation once and then removes itself.
 */
public class EffectActor extends SpineActor {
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
				addAction(Actions.removeActor());
			}
		});
	}
}
