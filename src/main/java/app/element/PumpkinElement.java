/*
 * Sets up the spine view for a pumpkin element from the elePumpkin skeleton, starting from setup
 * pose on the looping idleL animation.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;

import board.GameElement;
import app.ui.actor.SpineActor;

/**
 * 南瓜Actor
 *
 */
public class PumpkinElement extends AnimatedSprite{
 
	public PumpkinElement(GameElement model) {
		super(model);
	}

	@Override
	public void initSkeleton() {
		actor=new SpineActor("game/elePumpkin", GameHolder.get().skeletonRenderer);
		actor.skeleton.setToSetupPose();actor.state.setAnimation(0, "idleL", true);
		
	}
}
