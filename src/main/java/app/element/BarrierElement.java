/*
 * Draws and animates a barrier whose level picks both its static texture and the suffix on each
 * spine animation: level 2, 3 or 4 gives that number, and any other level gives the plain name.
 * Hover starts the looping idle variant and sets animating. Leave plays the one-shot reset variant
 * and touch plays the one-shot touch variant, and each of these clears animating in a completion
 * listener. All four regions are loaded in the constructor, so getRegion only picks one by level.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.ElementType;

import board.ActivatableView;
import board.GameElement;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.resource.UiUtils;
import app.ui.actor.SpineActor;

/**
 * 障碍物
 */
public class BarrierElement extends SpineElementView implements ActivatableView{
 
	/**
	 * This is the model cast to app.barrier.BarrierElement, a different class with the same simple
	 * name. Its level picks every animation and region variant.
	 */
	public app.barrier.BarrierElement level;
	/**
	 * There is one texture per level, and getRegion falls back to normalRegion for any level other
	 * than 2, 3 or 4.
	 */
	public TextureRegion normalRegion,region2,region3,region4;
	public BarrierElement(GameElement model) {
		super(model);
		// Throws ClassCastException if the model is not an app.barrier.BarrierElement.
		level=(app.barrier.BarrierElement)model;
		//{normal:png,touch:anim,reset:anim,idle:anim}
		normalRegion=UiUtils.loadRegion(ElementType.barrier.imageName);
		region2=UiUtils.loadRegion(ElementType.barrier2.imageName);
		region3=UiUtils.loadRegion(ElementType.barrier3.imageName);
		region4=UiUtils.loadRegion(ElementType.barrier4.imageName);
	}
	@Override
	public void playTouch() {
		animating=true;
		actor.skeleton.setToSetupPose();
		// Level 3 plays touch3, while level 1 or 5 plays the plain touch. The listener fires once
		// this non-looping entry finishes.
		actor.state.setAnimation(0, level.level==2?"touch2":(level.level==3?"touch3":(level.level==4?"touch4":"touch")), false).setListener(new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
				animating=false;	
			}
		});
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
		animating=true;
		actor.skeleton.setToSetupPose();
		// animating stays true here because this loop never completes; only the reset or touch
		// listeners clear it.
		actor.state.setAnimation(0, level.level==2?"idle2":(level.level==3?"idle3":(level.level==4?"idle4":"idle")), true);
	}

	@Override
	public void playReset() {
		actor.skeleton.setToSetupPose();
		actor.state.setAnimation(0, level.level==2?"reset2":(level.level==3?"reset3":(level.level==4?"reset4":"reset")), false).setListener(new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
				animating=false;	
			}
		});
	}
	@Override
	public TextureRegion getRegion() {
		TextureRegion r= normalRegion;
		if(level.level==2)
			r=region2;
		else if(level.level==3)
			r=region3;
		else if(level.level==4)
			r=region4;
		return r;
	}
	@Override
	public void initSkeleton() {
		actor = new SpineActor("game/eleBarrier", GameHolder.get().skeletonRenderer);
		// A 0.2 second default mix blends between animations instead of cutting.
		actor.stateData.setDefaultMix(0.2f);
	}
}
