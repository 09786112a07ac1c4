/*
 * Adds nothing to BaseProgressBar except a type of its own; percent and the two regions go
 * straight to the base constructor.
 */
package app.ui.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

/**
 * A progress bar counted in values (setValue against maxValue).
 */
public class ProgressBar extends BaseProgressBar {
	public ProgressBar(float percent, TextureRegion normalRegion, TextureRegion progressRegion) {
		super(percent, normalRegion, progressRegion);
	}
}
