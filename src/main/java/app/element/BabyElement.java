/*
 * Sets up the spine view for a baby element. It loads the eleBaby2 skeleton, picks one of two
 * skins at random and loops the idle animation. It then leaves the actor hidden with its updating
 * flag off.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;

import board.GameElement;
import com.badlogic.gdx.utils.Array;
import app.ui.actor.SpineActor;

public class BabyElement extends AnimatedSprite{
 
	public BabyElement(GameElement model) {
		super(model);
	}

	@Override
	public void initSkeleton() {
		actor = new SpineActor("game/eleBaby2", GameHolder.get().skeletonRenderer);
		actor.skeleton.setToSetupPose();actor.state.setAnimation(0, "idle", true);
		Array<String> myArray = new Array();
		myArray.add("skin1");
		myArray.add("skin2");
		actor.setSkin(myArray.random());
		actor.skeleton.setToSetupPose();actor.state.setAnimation(0, "idle", true);
		actor.updating = false;
		actor.setVisible(false);
	}
}
