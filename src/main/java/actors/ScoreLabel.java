/*
 * Wraps one label in a group that ignores touches, so a rising score never takes a tap meant for
 * the board; each pooled instance builds its label once.
 */
package actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.resource.UiUtils;

/**
 * The score that rises from a cleared piece; pooled (Pools.obtain), freed by ScoreLabelRemover.
 */
public class ScoreLabel extends Group {
	public Label label;

	public ScoreLabel() {
		label = UiUtils.createLabel("size40_mb", "", Color.WHITE);
		addActor(label);
		setTouchable(Touchable.disabled);
	}
}
