/*
 * Shows a goal block as a Spine animation whose skin comes from the block's value, playing a
 * one-shot touch before going back to a looping idle.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;

import app.barrier.BlockElement;
import app.ui.actor.SpineActor;
import board.ElementListener;
import board.GameElement;

public class GoalElement extends AnimatedSprite implements ElementListener{
	public GoalElement(GameElement element) {
		super(element);
	}
	
	@Override
	public void setIdleState() {
		spine.skeleton.setToSetupPose();
		spine.state.setAnimation(0, "touch", false);
		spine.addAnimation(0, "idle", true, 0);
	}
	
	@Override
	public void loadAnimation() {
		SpineActor actor = new SpineActor("game/eleGoal", GameHolder.get().skeletonRenderer);
		spine = actor;
		actor.stateData.setDefaultMix(0.2f);
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "idle", true);
		// The element must be a BlockElement, and its value names the skin.
		BlockElement blockElement = (BlockElement)element;
		spine.setSkin(blockElement.value);
	}
}
