/*
 * Animates a jump tilted cross: highlighting and touch both loop idle2, while ending the highlight
 * or going back to idle loops idle. setIdleState instead plays touch once and then queues the
 * looping idle.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;

import app.ui.actor.SpineActor;
import board.ElementListener;
import board.GameElement;

public class JumpTiltedCrossElement extends AnimatedSprite implements ElementListener{
	public JumpTiltedCrossElement(GameElement element) {
		super(element);
	}

	@Override
	public void setIdleState() {
		// Resetting to the setup pose first clears bones and slots left by the previous animation,
		// so the new one starts from a known pose.
		spine.skeleton.setToSetupPose();
		spine.state.setAnimation(0, "touch", false);
		spine.addAnimation(0, "idle", true, 0);
	}

	@Override
	public void startHighlight() {
		spine.skeleton.setToSetupPose();
		spine.state.setAnimation(0, "idle2", true);
	}

	@Override
	public void stopHighlight() {
		spine.skeleton.setToSetupPose();
		spine.state.setAnimation(0, "idle", true);
	}

	@Override
	public void playTouchAnimation() {
		spine.skeleton.setToSetupPose();
		spine.state.setAnimation(0, "idle2", true);
	}

	@Override
	public void playIdleAnimation() {
		spine.skeleton.setToSetupPose();
		spine.state.setAnimation(0, "idle", true);
	}
	
	@Override
	public void loadAnimation() {
		SpineActor actor = new SpineActor("game/eleJumpTiltedCross", GameHolder.get().skeletonRenderer);
		spine = actor;
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "idle", true);
	}
}
