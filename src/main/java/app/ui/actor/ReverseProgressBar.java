package app.ui.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ReverseProgressBar extends IconActor {
	
	public ReverseProgressBar(float progress,
			TextureRegion normalProgress, TextureRegion progressBar,
			float[] offsets, int[] indices) {
		super(progress, normalProgress, progressBar, offsets, indices);
	}
	
	/** The value shown against maxValue (PKPlayerHead: the HP). */
	public float value;

	/** Lowers value by delta and shows it. */
	public void animateBy(float delta) {
		value -= delta;
		setValue(value);
	}

	@Override
	public void updatePercent(float percent) {
		// Stores the complement. With maxPercent 1, 0.3 is stored as 0.7.
		this.percent = maxPercent - percent;
	}
	
	
}
