package app.ui.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ReverseProgressBar extends IconActor {
	
	public ReverseProgressBar(float progress,
			TextureRegion normalProgress, TextureRegion progressBar,
			float[] offsets, int[] indices) {
		super(progress, normalProgress, progressBar, null, indices);
	}
	
	@Override
	public void updatePercent(float percent) {
		// Stores the complement. With maxPercent 1, 0.3 is stored as 0.7.
		this.percent = maxPercent - percent;
	}
	
	
}
