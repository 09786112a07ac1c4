/*
 * Passes percent and the two bar regions to BaseProgressBar and keeps the offsets and indices
 * arrays by reference, without copying them, so a caller who changes them later also changes the
 * marks.
 */
package app.ui.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

/**
 * A progress bar with marks along it: offsets are the marks' places (0..1), indices their icons.
 */
public class IconActor extends BaseProgressBar {
	public float[] offsets;
	public int[] indices;

	public IconActor(float percent, TextureRegion normalRegion, TextureRegion progressRegion, float[] offsets, int[] indices) {
		super(percent, normalRegion, progressRegion);
		this.offsets = offsets;
		this.indices = indices;
	}
}
