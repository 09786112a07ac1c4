/*
 * Raises the egg's level by one and replays its collector's create animation for the collector's
 * current level, followed by the matching looping idle animation.
 */
package app.hint;

import app.barrier.Egg;
import app.element.MagicCollecterElement;

public class EggHatchAction implements Runnable{

	public final Egg egg;
	
	  public EggHatchAction(CollectFreeTilesAction owner, Egg egg) {
		  this.egg = egg;
	  }
	
	@Override
	public void run() {
		egg.level++;
		MagicCollecterElement mce = egg.collector;
		// the animation variant follows the collector's current level
		String createAnim = "create1";
		String idleAnim = "idle1";
		if(mce.model.level==2) {
			createAnim = "create2";
			idleAnim = "idle2";
		}else if(mce.model.level==3) {
			createAnim = "create3";
			idleAnim = "idle3";
		}else if(mce.model.level==4) {
			createAnim = "create4";
			idleAnim = "idle4";
		}
		mce.skeleton.skeleton.setToSetupPose();
		mce.skeleton.animState.setAnimation(0, createAnim, false);
		mce.skeleton.addAnimation(0, idleAnim, true, 0);
	}

}
