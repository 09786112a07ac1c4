/*
 * Supplies the helper skeleton for MagicEffectBase, skinned by the element's color code. playIdle
 * and playIdle2 restart from the setup pose and loop idle or idle2, and drawBase renders it at the
 * element's center with its rotation, tint and scale times GameElement.defaultScale.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;

import app.ui.actor.SpineActor;
import board.ColorElement;
import board.GameElement;

public class HelperElement extends MagicEffectBase {
	/**
	 * This is null until initSkeleton assigns it, and the other methods rely on that.
	 */
	public SpineActor helper;
	
	public HelperElement(GameElement element) {
		super(element);
	}

	@Override
	public void initSkeleton() {
		helper = new SpineActor("game/eleHelper", GameHolder.get().skeletonRenderer);
		helper.setSkin(((ColorElement)element).getColorType().code);
		helper.skeleton.setToSetupPose();
		helper.state.setAnimation(0, "idle", true);
	}

	@Override
	public void playIdle2() {
		helper.skeleton.setToSetupPose();
		helper.state.setAnimation(0, "idle2", true);
	}

	@Override
	public void playIdle() {
		helper.skeleton.setToSetupPose();
		helper.state.setAnimation(0, "idle", true);
	}
	
	@Override
	public void drawBase(Batch batch) {
		helper.draw(batch, element.getX(Align.center),element.getY(Align.center),element.getScaleX()*GameElement.defaultScale ,element.getScaleY()*GameElement.defaultScale,element.getRotation()
				,element.getColor());
	}
}
