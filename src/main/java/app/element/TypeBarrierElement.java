/*
 * Animates a mushroom barrier with the eleTypeBarrier skeleton, skinned by its basicElement's
 * code. It rests on a looping idle. Hover and alert switch to the looping idle2, and leave and
 * reset return to idle. Touch plays touch once and then queues idle.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;

import app.barrier.MushroomBarrier;
import board.ActivatableView;
import board.GameElement;
import app.ui.actor.SpineActor;

public class TypeBarrierElement extends AnimatedSprite  implements ActivatableView {
 
	public TypeBarrierElement(GameElement model) {
		super(model);
	}


	@Override
	public void playTouch() {
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "touch", false);
		actor.addAnimation(0, "idle", true, 0);
	}

	@Override
	public void onHover() {
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "idle2", true);
	}

	@Override
	public void onLeave() {
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "idle", true);
	}

	@Override
	public void playAlert() {
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "idle2", true);
	}

	@Override
	public void playReset() {
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "idle", true);
	}

	@Override
	public void initSkeleton() {
		actor = new SpineActor("game/eleTypeBarrier", GameHolder.get().skeletonRenderer);
		// The element is cast to MushroomBarrier, so this view needs that model type.
		actor.setSkin(((MushroomBarrier)element).basicElement.code);
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "idle", true);
	}
}
