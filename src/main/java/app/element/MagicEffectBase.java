/*
 * Shared drawing for element views that carry magic. draw picks an overlay by the primaryLink's
 * magic type. Each overlay method draws an eleHV skeleton in the matching looping animation and
 * then calls the subclass's drawBase, so the element sits on top of the overlay. All five overlay
 * kinds share one hvSkeleton, created on first use. drawBackground separately draws a looping
 * magicBg skeleton, also created on first use.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.MagicType;

import board.GameElement;
import com.badlogic.gdx.graphics.g2d.Batch;
import app.ui.actor.SpineActor;

/**
 * 魔法效果
 */
public abstract class MagicEffectBase extends ElementView2 {
	
	/**
	 * One skeleton is reused by all five overlays, so switching magic type only changes its
	 * animation.
	 */
	public SpineActor hvSkeleton;
	/** The background under every linked magic, made on the first draw. */
	public SpineActor bgSkeleton;
	
	public MagicEffectBase(GameElement model) {
		super(model);
		// initSkeleton runs from this constructor before the subclass's field initializers. A
		// value it stores in a subclass field that has an initializer would be overwritten
		// afterwards.
		initSkeleton();
	}
	public abstract void initSkeleton();

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// An unlisted linked magic type draws nothing here, not even the base.
		if (element.primaryLink == null) {
			drawBase(batch);
		} else if (element.primaryLink.getMagicType() == MagicType.horizontal) {
			drawHorizontal(batch);
		} else if (element.primaryLink.getMagicType() == MagicType.vertical) {
			drawVertical(batch);
		} else if (element.primaryLink.getMagicType() == MagicType.cross) {
			drawCross(batch);
		}  else if (element.primaryLink.getMagicType() == MagicType.bigCross) {
			drawBigCross(batch);
		}  else if (element.primaryLink.getMagicType() == MagicType.clear) {
			drawClear(batch);
		} 
	}
	@Override
	public void drawBackground(Batch batch, float parentAlpha) {
		// The skeleton is made once and kept, so its idle loop is set only on the first call.
		if(bgSkeleton==null){
			bgSkeleton=new SpineActor("game/magicBg", GameHolder.get().skeletonRenderer);
			bgSkeleton.skeleton.setToSetupPose();
			bgSkeleton.state.setAnimation(0, "idle", true);
		}
		bgSkeleton.draw(batch, element.getX(1), element.getY(1), 
				element.getScaleX()*GameElement.defaultScale, element.getScaleY()*GameElement.defaultScale,
				element.getRotation(),
				element.getColor());
	}
	public void drawBigCross(Batch batch) {
		if(this.hvSkeleton==null)
			hvSkeleton=new SpineActor("game/eleHV", GameHolder.get().skeletonRenderer);
		// The animation is reset only when its name differs, so the loop keeps running across
		// frames instead of restarting. For example, two frames of big cross set idleBigC once.
		if(!"idleBigC".equals(hvSkeleton.getAnimationName())){
			hvSkeleton.skeleton.setToSetupPose();
			hvSkeleton.state.setAnimation(0, "idleBigC", true);					
		}
		// The overlay uses the same placement as the background: getX(1) and getY(1), with the
		// element's scale times defaultScale.
		hvSkeleton.draw(batch, element.getX(1), element.getY(1), 
				element.getScaleX()*GameElement.defaultScale, element.getScaleY()*GameElement.defaultScale,
				element.getRotation(),
				element.getColor());
		// The base is drawn after the overlay, so the element appears above it.
		drawBase(batch);
	}
	/**
	 * Same steps as drawBigCross, using the idleClear animation.
	 */
	public void drawClear(Batch batch) {
		if(this.hvSkeleton==null)
			hvSkeleton=new SpineActor("game/eleHV", GameHolder.get().skeletonRenderer);
		if(!"idleClear".equals(hvSkeleton.getAnimationName())){
			hvSkeleton.skeleton.setToSetupPose();
			hvSkeleton.state.setAnimation(0, "idleClear", true);					
		}
		hvSkeleton.draw(batch, element.getX(1), element.getY(1), 
				element.getScaleX()*GameElement.defaultScale, element.getScaleY()*GameElement.defaultScale,
				element.getRotation(),
				element.getColor());
		drawBase(batch);
	}
	public void drawCross(Batch batch) {
		if(this.hvSkeleton==null)
			hvSkeleton=new SpineActor("game/eleHV", GameHolder.get().skeletonRenderer);
		if(!"idleC".equals(hvSkeleton.getAnimationName())){
			hvSkeleton.skeleton.setToSetupPose();
			hvSkeleton.state.setAnimation(0, "idleC", true);					
		}
		hvSkeleton.draw(batch, element.getX(1), element.getY(1), 
				element.getScaleX()*GameElement.defaultScale, element.getScaleY()*GameElement.defaultScale,
				element.getRotation(),
				element.getColor());
		drawBase(batch);
	}
	public void drawHorizontal(Batch batch) {
		if(this.hvSkeleton==null)
			hvSkeleton=new SpineActor("game/eleHV", GameHolder.get().skeletonRenderer);
		if(!"idleH".equals(hvSkeleton.getAnimationName())){
			hvSkeleton.skeleton.setToSetupPose();
			hvSkeleton.state.setAnimation(0, "idleH", true);					
		}
		hvSkeleton.draw(batch, element.getX(1), element.getY(1), 
				element.getScaleX()*GameElement.defaultScale, element.getScaleY()*GameElement.defaultScale,
				element.getRotation(),
				element.getColor());
		drawBase(batch);
	}
	public void drawVertical(Batch batch) {
		if(this.hvSkeleton==null)
			hvSkeleton=new SpineActor("game/eleHV", GameHolder.get().skeletonRenderer);
		if(!"idleV".equals(hvSkeleton.getAnimationName())){
			hvSkeleton.skeleton.setToSetupPose();
			hvSkeleton.state.setAnimation(0, "idleV", true);					
		}
		hvSkeleton.draw(batch, element.getX(1), element.getY(1), 
				element.getScaleX()*GameElement.defaultScale, element.getScaleY()*GameElement.defaultScale,
				element.getRotation(),
				element.getColor());
		drawBase(batch);
	}
	/**
	 * Subclasses draw the element itself here; the overlay methods call it after drawing their
	 * overlay.
	 */
	public abstract void drawBase(Batch batch);
}
