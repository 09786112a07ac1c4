/*
 * Draws a colored board element that may carry a magic effect. With no primaryLink it draws only
 * the base: a spine skeleton skinned by the element-type code when linked, or a flat texture
 * otherwise. Line, cross and clear magics draw the eleHV overlay from MagicEffectBase and then the
 * base. The four diagonal kinds draw only a separate eleDirect skeleton, made on first draw and
 * animated after the direction. playIdle and playIdle2 switch a diagonal effect between the plain
 * and the "2" animation of its direction, while playIdle2 on any other element plays a random
 * numbered skin animation.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.MagicType;

import board.ColorElement;
import board.GameElement;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import app.ui.actor.SpineActor;
import app.resource.UiUtils;

/**
 * 魔法效果
 */
public class MagicEffect extends MagicEffectBase {

	public SpineActor skeleton;
	/**
	 * This stays null until the first draw of a diagonal magic, so playIdle and playIdle2 need a
	 * diagonal element to have been drawn before they run.
	 */
	public SpineActor directSkeleton;

	public MagicEffect(GameElement model) {
		super(model);
		initSkeleton();
	}
	@Override
	public void initSkeleton() {
		skeleton = new SpineActor("game/ele", GameHolder.get().skeletonRenderer);
		// The element must be a ColorElement, and the skin name is its element type's code.
		skeleton.setSkin(((ColorElement)element).getElementType().code);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// This is the base dispatch plus the diagonal kinds; a linked magic type not listed here
		// draws nothing.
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
		} else if (element.primaryLink.getMagicType() == MagicType.directLT||
				element.primaryLink.getMagicType() == MagicType.directRT||
				element.primaryLink.getMagicType() == MagicType.directLB||
				element.primaryLink.getMagicType() == MagicType.directRB			
			) {
			// The skeleton is created once, and its direction animation is set only here. A later
			// change of diagonal type keeps the old animation until playIdle or playIdle2 sets it.
			if(this.directSkeleton==null){
				directSkeleton=new SpineActor("game/eleDirect", GameHolder.get().skeletonRenderer);
				directSkeleton.setSkin(((ColorElement)element).getElementType().code);
				
				if (element.primaryLink.getMagicType() == MagicType.directLT) {
					directSkeleton.skeleton.setToSetupPose();
					directSkeleton.state.setAnimation(0, "directLT", true);					
				} else if (element.primaryLink.getMagicType() == MagicType.directRT) {
					directSkeleton.skeleton.setToSetupPose();
					directSkeleton.state.setAnimation(0, "directRT", true);					
				}else if (element.primaryLink.getMagicType() == MagicType.directLB) {
					directSkeleton.skeleton.setToSetupPose();
					directSkeleton.state.setAnimation(0, "directLB", true);					
				}else if (element.primaryLink.getMagicType() == MagicType.directRB) {
					directSkeleton.skeleton.setToSetupPose();
					directSkeleton.state.setAnimation(0, "directRB", true);					
				}				
							
			}	
			// It is placed like the other skeletons: at getX(1) and getY(1), with the element's
			// scale times defaultScale.
			directSkeleton.draw(batch, element.getX(1), element.getY(1), 
					element.getScaleX()*GameElement.defaultScale, element.getScaleY()*GameElement.defaultScale,
					element.getRotation(),
					element.getColor());
			
		}
	}
	
	/**
	 * Thirteen skin names, 01 to 13, from which playIdle2 picks one at random for non-diagonal
	 * elements.
	 */
	public static Array<String> skinNames = new Array<String>();
	static {
		skinNames.add("01");
		skinNames.add("02");
		skinNames.add("03");
		skinNames.add("04");
		skinNames.add("05");
		skinNames.add("06");
		skinNames.add("07");
		skinNames.add("08");
		skinNames.add("09");
		skinNames.add("10");
		skinNames.add("11");
		skinNames.add("12");
		skinNames.add("13");
	}
	@Override
	public void playIdle2() {
		// The diagonal check matches draw; any other type, including no link at all, falls to the
		// random skin branch.
		if (element.primaryLink != null  && (
				element.primaryLink.getMagicType() == MagicType.directLT||
				element.primaryLink.getMagicType() == MagicType.directRT||
				element.primaryLink.getMagicType() == MagicType.directLB||
				element.primaryLink.getMagicType() == MagicType.directRB	)) {		
			if (element.primaryLink.getMagicType() == MagicType.directLT) {
				directSkeleton.skeleton.setToSetupPose();
				directSkeleton.state.setAnimation(0, "directLT2", true);					
			} else if (element.primaryLink.getMagicType() == MagicType.directRT) {
				directSkeleton.skeleton.setToSetupPose();
				directSkeleton.state.setAnimation(0, "directRT2", true);					
			}else if (element.primaryLink.getMagicType() == MagicType.directLB) {
				directSkeleton.skeleton.setToSetupPose();
				directSkeleton.state.setAnimation(0, "directLB2", true);					
			}else if (element.primaryLink.getMagicType() == MagicType.directRB) {
				directSkeleton.skeleton.setToSetupPose();
				directSkeleton.state.setAnimation(0, "directRB2", true);					
			}
		}else{
			String skin=skinNames.random();
			// Each call picks again, so two calls may give different skins, for example 03 and
			// then 11.
			skeleton.playSkinAnimation(skin, true);
		}
	}

	@Override
	public void playIdle() {
		// Unlike playIdle2, this changes nothing for a non-diagonal element.
		if (element.primaryLink != null  && (
				element.primaryLink.getMagicType() == MagicType.directLT||
				element.primaryLink.getMagicType() == MagicType.directRT||
				element.primaryLink.getMagicType() == MagicType.directLB||
				element.primaryLink.getMagicType() == MagicType.directRB	)) {		
			if (element.primaryLink.getMagicType() == MagicType.directLT) {
				directSkeleton.skeleton.setToSetupPose();
				directSkeleton.state.setAnimation(0, "directLT", true);					
			} else if (element.primaryLink.getMagicType() == MagicType.directRT) {
				directSkeleton.skeleton.setToSetupPose();
				directSkeleton.state.setAnimation(0, "directRT", true);					
			}else if (element.primaryLink.getMagicType() == MagicType.directLB) {
				directSkeleton.skeleton.setToSetupPose();
				directSkeleton.state.setAnimation(0, "directLB", true);					
			}else if (element.primaryLink.getMagicType() == MagicType.directRB) {
				directSkeleton.skeleton.setToSetupPose();
				directSkeleton.state.setAnimation(0, "directRB", true);					
			}
		}
	}

	@Override
	public void refresh() {
		// This re-reads the element type so a color change shows on the base skeleton. The
		// eleDirect skeleton keeps the skin it was built with.
		skeleton.setSkin(((ColorElement)element).getElementType().code);
	}

	@Override
	public void drawBase(Batch batch) {
		// Linked elements draw the spine skeleton, while unlinked ones draw the type's image
		// stretched to one cell.
		if(this.element.linked){

			com.esotericsoftware.spine.Skin currentTrack= skeleton.skeleton.getSkin();
			String currentAniName=currentTrack!=null?currentTrack.getName():null;
			// While pending, the skin switches to the code plus "2", and otherwise back to the
			// plain code. The swap happens only when the current skin's name disagrees, so the skin
			// is not reset every frame; a null name leaves the skin unchanged.
			if(this.element.pending){
				if(currentAniName!=null && !currentAniName.contains("2"))
					skeleton.setSkin(((ColorElement)element).getElementType().code+"2");
			}else{
				if(currentAniName!=null && currentAniName.contains("2"))
				skeleton.setSkin(((ColorElement)element).getElementType().code);
			}
			skeleton.draw(batch, element.getX(1), element.getY(1), 
			element.getScaleX()*GameElement.defaultScale, element.getScaleY()*GameElement.defaultScale,
			element.getRotation(),
			element.getColor());
		}else{
			// The region is looked up by name on each draw, then drawn with the element's origin,
			// scale and rotation at the fixed cell width and height.
			batch.draw(UiUtils.loadRegion(element.type.imageName), element.getX(), element.getY(),
					element.getOriginX(), element.getOriginY(),
					GameElement.cellWidth, GameElement.cellHeight, element.getScaleX(), element.getScaleY(), element.getRotation());
		}
	}
}
