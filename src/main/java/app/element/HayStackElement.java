/*
 * Animates a hay stack tile whose variant picks the animation set: variants 2 and 3 use the
 * matching suffixed touch and idle, variant 1 with a rabbit uses the rabbit animations, and any
 * other case uses plain touch and idle. Highlighting loops the touch animation, and ending it
 * returns to idle through resetIdleAnimation.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.utils.Array;

import app.barrier.LockTile;
import app.ui.actor.SpineActor;
import board.ElementListener;
import board.GameElement;

public class HayStackElement extends AnimatedSprite implements ElementListener{
	public LockTile data;
	public HayStackElement(GameElement element) {
		super(element);
		data = (LockTile)element;
	}

	@Override
	public void setIdleState() {
		String idle = "idle";
		String touch = "touch";
		if(data.variant == 1){
			if(data.rabbit){
				Array<String> arr = new Array<String>();
				arr.add("idleRabbit","idleRabbit2");
				// Array.random picks one of the two rabbit idles on each call, so repeated resets
				// can alternate between them.
				idle = arr.random();
				touch = "touchRabbit";
			}
		}else if(data.variant == 2){
			idle = "idle2";
			touch = "touch2";
		} else if (data.variant == 3) {
			idle = "idle3";
			touch = "touch3";
		}
		
		spine.skeleton.setToSetupPose();
		spine.state.setAnimation(0, touch, false);
		spine.addAnimation(0, idle, true, 0);
	}

	@Override
	public void startHighlight() {
		playTouchAnimation();
	}
	
	@Override
	public void stopHighlight() {
		resetIdleAnimation();
	}

	@Override
	public void playTouchAnimation() {
		String touch = "touch";
		if(data.variant == 1){
			if(data.rabbit){
			// A rabbit highlight loops funk, while the one-shot lead-in in setIdleState uses
			// touchRabbit.
			touch = "funk";
			}
		}else if(data.variant == 2){
			touch = "touch2";
		}else if (data.variant == 3) {
			touch = "touch3";
		}
		spine.skeleton.setToSetupPose();
		spine.state.setAnimation(0, touch, true);
	}
	
	@Override
	public void playIdleAnimation() {
		resetIdleAnimation();
	}
	
	@Override
	public void loadAnimation() {
		spine = new SpineActor("game/eleHayStack", GameHolder.get().skeletonRenderer);
		resetIdleAnimation();
	}
	
	public void resetIdleAnimation(){
		// This reads element directly instead of data, so it works even before the constructor
		// assigns data.
		LockTile lock = (LockTile)element;
		String idle = "idle";
		if(lock.variant == 1){
			if(lock.rabbit){
				Array<String> arr = new Array<String>();
				arr.add("idleRabbit","idleRabbit2");
				idle = arr.random();
			}
		}else if(lock.variant == 2){
			idle = "idle2";
		}else if (lock.variant == 3) {
			idle = "idle3";
		}
		spine.playAnimation(idle, true);
	}
}
