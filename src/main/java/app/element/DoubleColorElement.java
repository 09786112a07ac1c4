/*
 * Builds the "game/eleDouble" skeleton for a DoubleColorBarrier, skinned by its two colours, and
 * loops "idle" on track 0.
 */
package app.element;

import app.barrier.DoubleColorBarrier;
import app.ui.actor.SpineActor;

import cn.lorrolix.frame.GameHolder;

/**
 * A double colour barrier: its skin names its two colours.
 */
public class DoubleColorElement extends AnimatedSprite {

	public DoubleColorElement(DoubleColorBarrier model) {
		super(model);
	}

	@Override
	public void initSkeleton() {
		actor = new SpineActor("game/eleDouble", GameHolder.get().skeletonRenderer);
		DoubleColorBarrier barrier = (DoubleColorBarrier) element;
		// The skin name joins the codes, first then second; if either colour is null the default
		// skin stays.
		if (barrier.first != null && barrier.second != null) {
			actor.skeleton.setSkin(barrier.first.code + barrier.second.code);
		}
		// The setup pose is applied after setSkin, so the chosen skin's attachments take effect.
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "idle", true);
	}
}
