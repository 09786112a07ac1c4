package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Holds two Group references, both null until a caller sets them.
 */
public class GroupPair {

	public Group first;
	public Group second;
	/** PKGameScreen's booster bar and top bar. */
	public Group boosterGroup;
	public Group topGroup;
}
