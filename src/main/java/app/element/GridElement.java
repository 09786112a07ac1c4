/*
 * Supplies the grid skeleton for MagicEffectBase, skinned by the element's color code, with two
 * looping idle states and a draw at the element's center scaled by GameElement.defaultScale.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;

import app.ui.actor.SpineActor;
import board.ColorElement;
import board.GameElement;

public class GridElement extends MagicEffectBase {
	/**
	 * This is null until initSkeleton runs, so playIdle, playIdle2 and drawBase depend on that
	 * call having happened first.
	 */
	public SpineActor grid;
	
	public GridElement(GameElement element) {
		super(element);
	}

	@Override
	public void initSkeleton() {
		grid = new SpineActor("game/eleGrid", GameHolder.get().skeletonRenderer);
		grid.setSkin(((ColorElement)element).getColorType().code);
		grid.skeleton.setToSetupPose();
		grid.state.setAnimation(0, "idle", true);
	}

	@Override
	public void playIdle2() {
		grid.skeleton.setToSetupPose();
		grid.state.setAnimation(0, "idle2", true);
	}

	@Override
	public void playIdle() {
		grid.skeleton.setToSetupPose();
		grid.state.setAnimation(0, "idle", true);
	}
	
	@Override
	public void drawBase(Batch batch) {
		grid.draw(batch, element.getX(Align.center),element.getY(Align.center),element.getScaleX()*GameElement.defaultScale ,element.getScaleY()*GameElement.defaultScale,element.getRotation(), element.getColor());
	}
}
