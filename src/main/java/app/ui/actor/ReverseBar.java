/*
 * Shows the complement of the given percent, so the bar fills as the value falls.
 */
package app.ui.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ReverseBar extends ProgressActor {

	public ReverseBar(float percent, TextureRegion normalRegion,
			TextureRegion progressRegion) {
		super(percent, normalRegion, progressRegion);
	}
	
	@Override
	public void updatePercent(float percent) {
		// If maxPercent is 100, a call with 30 stores 70.
		this.percent = maxPercent - percent;
	}

}
