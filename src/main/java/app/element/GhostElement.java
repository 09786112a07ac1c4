/*
 * Animates a ghost barrier whose hp picks its look. At hp 1 it rests on hurt and alerts with
 * funk2; otherwise it rests on idle and alerts with funk. Hover plays the alert loop and leave
 * returns to the resting loop. Touch plays touch once and then queues the resting loop, chosen
 * from hp as it stands when touch starts.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;

import app.barrier.GhostBarrier;
import board.ActivatableView;
import board.GameElement;
import app.ui.actor.SpineActor;

/**
 * 摘要:幽灵Actor
 */
public class GhostElement extends AnimatedSprite implements ActivatableView {
	 
	public GhostElement(GameElement model) {
		super(model);
		ghostModel=(GhostBarrier)model;
	}
	
	public GhostBarrier ghostModel;

	@Override
	public void initSkeleton(){
		actor=new SpineActor("game/eleGhost", GameHolder.get().skeletonRenderer);
		actor.stateData.setDefaultMix(0.2f);actor.skeleton.setToSetupPose();actor.state.setAnimation(0, "idle", true);
	}

	@Override
	public void playTouch() {
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, "touch", false);
		String ani=ghostModel.hp==1?"hurt":"idle";
		actor.addAnimation(0, ani, true, 0);
	}

	@Override
	public void onHover() {
		playAlert();
	}

	@Override
	public void onLeave() {
		playReset();
	}

	@Override
	public void playAlert() {
		String ani=ghostModel.hp==1?"funk2":"funk";
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, ani, true);
	}

	@Override
	public void playReset() {
		String ani=ghostModel.hp==1?"hurt":"idle";
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, ani, true);
	}
}
