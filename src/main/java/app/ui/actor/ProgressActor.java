/*
 * An IconActor whose offsets and indices are both null, so code that reads the marks must allow
 * for null.
 */
package app.ui.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A progress bar without marks.
 */
public class ProgressActor extends IconActor {
	public ProgressActor(float percent, TextureRegion normalRegion, TextureRegion progressRegion) {
		super(percent, normalRegion, progressRegion, null, null);
	}
}
