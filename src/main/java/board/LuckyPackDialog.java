/*
 * A label group that ignores touches. It fades in at the centre of the stage, holds, fades out,
 * runs onDone and then removes itself.
 */
package board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.resource.UiUtils;

/**
 * The banner a level opens with ("Level 12"): it crosses the middle of the screen and then runs
 * onDone.
 */
public class LuckyPackDialog extends Group {
	public LevelUi ui;
	public Label label;
	public Runnable onDone;

	public LuckyPackDialog(LevelUi ui) {
		this.ui = ui;
		label = UiUtils.createLabel("size40_mb", "Level " + ui.board.levelNumber, Color.WHITE);
		addActor(label);
		// Sizing the group to the label's preferred size lets Align.center centre the text itself.
		setSize(label.getPrefWidth(), label.getPrefHeight());
		setTouchable(Touchable.disabled);
	}

	public void show() {
		ui.stage.addActor(this);
		setPosition(ui.stage.getWidth() / 2, ui.stage.getHeight() / 2, Align.center);
		// Alpha starts at 0 so the banner appears from invisible instead of flashing before the
		// fade.
		getColor().a = 0;
		// The whole run takes 1.4 seconds: 0.3 to fade in, 0.8 held and 0.3 to fade out. onDone
		// runs before removeActor, while the banner is still attached but already invisible.
		addAction(Actions.sequence(Actions.fadeIn(0.3f), Actions.delay(0.8f), Actions.fadeOut(0.3f), Actions.run(new Runnable() {
			public void run() {
				// onDone may be null; the banner then simply leaves.
				if (onDone != null)
					onDone.run();
			}
		}), Actions.removeActor()));
	}
}
