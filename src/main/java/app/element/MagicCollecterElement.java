/*
 * Draws an egg barrier with its own spine skeleton and, while its count is positive, a white count
 * label on top. The egg's variant picks both the looping idle and the one-shot touch animation: 1,
 * 2 or 3 give that number, and anything else maps to 0. Touch queues the matching idle to resume
 * after it.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;

import app.barrier.Egg;
import app.resource.UiUtils;
import board.ActivatableView;
import board.GameElement;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.ui.actor.SpineActor;

/**
 * 魔法收集
 */
public class MagicCollecterElement extends ElementView2 implements ActivatableView{
 
	public Egg model;
	public SpineActor skeleton;
	
	public MagicCollecterElement(GameElement model) {
		super(model);
		this.model=(Egg)model;
		skeleton=new SpineActor("game/eleMagicCollecter", GameHolder.get().skeletonRenderer);
		skeleton.stateData.setDefaultMix(0.2f);
		String ani=this.model.variant==1?"idle1":(this.model.variant==2?"idle2":(this.model.variant==3?"idle3":"idle0"));
		skeleton.skeleton.setToSetupPose();
		skeleton.state.setAnimation(0, ani, true);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {		
		skeleton.draw(batch, element.getX(1), element.getY(1), 
				element.getScaleX()*GameElement.defaultScale, element.getScaleY()*GameElement.defaultScale,
				element.getRotation(),
				element.getColor());
		if(model.count>0){
			// The label is built on the first draw with a positive count and then reused.
			if(countLabel==null){
				countLabel=UiUtils.createLabel("size40_mb", "0",Color.WHITE);
			}
			countLabel.setText(""+model.count);
			// It is offset 30 right and 20 up from the element's position, and it copies the
			// element's alpha so both fade together.
			countLabel.setPosition(element.getX()+30,element.getY()+20);
			countLabel.getColor().a=element.getColor().a;
			// A zero or negative element scale is replaced with 0.01 to keep the font scale
			// positive; for example, scale 0 draws the text at 0.01.
			countLabel.setFontScale(element.getScaleX()>0?element.getScaleX():0.01f);
			countLabel.draw(batch, parentAlpha);
		}
	}
	public Label countLabel;
	@Override
	public void playTouch() {
		String ani=this.model.variant==1?"touch1":(this.model.variant==2?"touch2":(this.model.variant==3?"touch3":"touch0"));
		String ani2=this.model.variant==1?"idle1":(this.model.variant==2?"idle2":(this.model.variant==3?"idle3":"idle0"));
		skeleton.skeleton.setToSetupPose();
		skeleton.state.setAnimation(0, ani, false);		
		skeleton.addAnimation(0, ani2, true, 0);
	}

}
