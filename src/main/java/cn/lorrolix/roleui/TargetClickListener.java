/*
 * Click listener that forwards each click to the target's onClick hook.
 */
package cn.lorrolix.roleui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class TargetClickListener extends ClickListener{
	public final TargetActor target;
	public TargetClickListener(TargetActor target){
		this.target = target;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The target's hook runs before ClickListener's own clicked handling.
		target.onClick();
		super.clicked(event, x, y);
	}
	
}
