/*
 * Renders a generator crate as three stacked layers: a looping background Spine animation, a
 * scaled-down copy of the element the crate holds, and a foreground Spine animation. The crate's
 * variant picks the animation names, and setIdleState, playTouchAnimation and playIdleAnimation
 * map it the same way: variant 2 uses the "2" names, variant 1 the "3" names, and any other value
 * the plain names.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;

import app.barrier.Crate;
import app.ui.actor.SpineActor;
import board.ElementListener;
import board.GameElement;
import level.factory.ElementFactory;

public class GeneratorElement extends ElementView2 implements ElementListener {
	public Crate data;
	public GameElement icon;
	public SpineActor animation;
	public SpineActor backgroundAnimation;
	
	public GeneratorElement(GameElement element) {
		super(element);
		data = (Crate)element;
		
		// The icon is built from the crate's own position, config and board and shrunk to 0.6 so
		// it sits inside the generator art.
		icon = ElementFactory.createElement(data.posX, data.posY, data.config, data.board);
		icon.setScale(0.6f);
		
		animation = new SpineActor("game/eleGenerator", GameHolder.get().skeletonRenderer);
		backgroundAnimation = new SpineActor("game/eleGeneratorBg", GameHolder.get().skeletonRenderer);
		animation.skeleton.setToSetupPose();
		animation.state.setAnimation(0, "idle", true);
		backgroundAnimation.skeleton.setToSetupPose();
		backgroundAnimation.state.setAnimation(0, "idle", true);
		// A default mix of 0.2 blends each later animation switch on both skeletons instead of
		// snapping between poses.
		animation.stateData.setDefaultMix(0.2f);
		backgroundAnimation.stateData.setDefaultMix(0.2f);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Drawing order sets the layering: background, then icon, then foreground on top; both
		// Spine layers follow the element's center, rotation, tint and scale times
		// GameElement.defaultScale.
		backgroundAnimation.draw(batch, element.getX(Align.center),element.getY(Align.center),element.getScaleX()*GameElement.defaultScale ,element.getScaleY()*GameElement.defaultScale,element.getRotation()
				,element.getColor());
		
		// The icon is repositioned every frame from the crate's coordinates so it follows the
		// crate when it moves.
		icon.setPosition(data.getX(), data.getY());
		
		icon.draw(batch, parentAlpha);
		
		animation.draw(batch, element.getX(Align.center),element.getY(Align.center),element.getScaleX()*GameElement.defaultScale ,element.getScaleY()*GameElement.defaultScale,element.getRotation()
				,element.getColor());
	}
	
	@Override
	public void setIdleState() {
		// front and background use the same animation set for each variant
		String idleName = "idle3";
		String frontTouchName = "touch3";
		String backTouchName = "touch2";
		String backIdleName = "idle2";
		if(data.variant == 2){
			idleName = "idle2";
			frontTouchName = "touch2";
		}else{
			if(data.variant == 1){
				backIdleName = "idle3";
			}else{
				idleName = "idle";
				backIdleName = "idle";
				frontTouchName = "touch";
			}
			// In both non-2 branches the back touch is set to the front touch, replacing the
			// touch2 default.
			backTouchName = frontTouchName;
		}
		// Each layer plays its touch once, then the queued idle loops; variant 1 gives touch3 then
		// idle3 on both layers, and variant 0 gives touch then idle.
		animation.skeleton.setToSetupPose();
		animation.state.setAnimation(0, frontTouchName, false);
		animation.addAnimation(0, idleName, true, 0);
		
		backgroundAnimation.skeleton.setToSetupPose();
		backgroundAnimation.state.setAnimation(0, backTouchName, false);
		backgroundAnimation.addAnimation(0, backIdleName, true, 0);
	}

	@Override
	public void startHighlight() {
		playTouchAnimation();
	}
	@Override
	public void stopHighlight() {
		playIdleAnimation();
	}

	@Override
	public void playTouchAnimation() {
		// The touch animation loops until another state replaces it; variant 2, for example, loops
		// touch2 on both layers.
		String frontTouchName = "touch3";
		String backTouchName = "touch2";
		if(data.variant == 2){
			frontTouchName = "touch2";
		}else{
			if(data.variant != 1){
				frontTouchName = "touch";
			}
			backTouchName = frontTouchName;
		}
		animation.skeleton.setToSetupPose();
		animation.state.setAnimation(0, frontTouchName, true);
		backgroundAnimation.skeleton.setToSetupPose();
		backgroundAnimation.state.setAnimation(0, backTouchName, true);
	}
	@Override
	public void playIdleAnimation() {
		// Returns straight to the looping idle with no touch lead-in.
		String idleName = "idle3";
		String backIdleName = "idle2";
		if(data.variant == 2){
			idleName = "idle2";
		}else{
			if(data.variant != 1){
				idleName = "idle";
			}
			backIdleName = idleName;
		}
		animation.skeleton.setToSetupPose();
		animation.state.setAnimation(0, idleName, true);
		backgroundAnimation.skeleton.setToSetupPose();
		backgroundAnimation.state.setAnimation(0, backIdleName, true);
	}
}
