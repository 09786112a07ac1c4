/*
 * A tappable bubble driven by two lookup tables keyed by State: stateTexts gives the image path to
 * show, and stateActions gives the code a tap runs. setState picks the image and hides the bubble
 * when there is none. act moves the bubble each frame to follow target. Both maps start empty, so
 * they are filled before setState, and target must be set for the bubble to move.
 */
package cn.lorrolix.buildroom.ui;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;

/**
 * A bubble beside a role (or pet) showing what it needs as an image: hungry, dirty or a new
 * dress. It follows target like RoleDialogue; a tap runs the state's action.
 */
public class RoleImageDialogue extends Group {
	public enum State {
		hungry, dirty, dress
	}

	/** The image each state shows, e.g. "common/remindFeed". */
	public Map<State, String> stateTexts = new HashMap<State, String>();
	public Map<State, Runnable> stateActions = new HashMap<State, Runnable>();
	public float offsetX = -20, offsetY = 20;
	public Actor target;
	public State state;
	public Image image;
	public Vector2 tmpPos = new Vector2();

	public RoleImageDialogue() {
		UiLoader.load(this, "roleImageDialogue");
		image = (Image) findActor("image");
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A tap with no state, or with no action for its state, does nothing and plays no
				// click sound.
				Runnable r = state == null ? null : stateActions.get(state);
				if (r != null) {
					SoundManager.playSound("common/sound.button.click");
					r.run();
				}
			}
		});
	}

	/** Shows the state's image; a state without one (or null) hides the bubble. */
	public void setState(State value) {
		state = value;
		String path = value == null ? null : stateTexts.get(value);
		if (path != null) {
			image.setDrawable(UiUtils.getDrawable(path));
		}
		// When the bubble hides, the old image is kept, because only a found path replaces the
		// drawable.
		setVisible(path != null);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// At the target's top-right corner plus the offsets, kept inside the stage.
		if (isVisible() && target != null && getStage() != null) {
			tmpPos = target.localToStageCoordinates(tmpPos.set(0, 0));
			// For example, on a 720-wide stage with a 100-wide bubble, x is held between 5 and
			// 615. y likewise stays at least 120 above the bottom and 100 below the top.
			float x = MathUtils.clamp(tmpPos.x + target.getWidth() + offsetX, 5, getStage().getWidth() - getWidth() - 5);
			float y = MathUtils.clamp(tmpPos.y + target.getHeight() + offsetY, 120, getStage().getHeight() - getHeight() - 100);
			setPosition(x, y);
		}
	}
}
