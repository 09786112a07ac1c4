/*
 * Loads guides.json once into a map from id to GuideData and plays a guide's steps on a full-size
 * layer added to the caller's root group. showGuide builds the layer and calls showStep. showStep
 * redraws the layer for one step and installs a click listener that calls showStep again with the
 * next index; past the last step the layer is removed and onFinish runs. showOnce puts a
 * preference flag in front of showGuide, and tryShow puts a Checker class named in the JSON in
 * front of it. A step's delegate actor is looked up under root, so it must be a descendant of the
 * group the guide is shown on.
 */
package guide;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorrolix.common.LorroLix;

import app.dailycheckin.PlayerData;
import app.resource.Logger;
import app.resource.PreferencesUtil;
import app.resource.UiLoader;
import app.resource.UiUtils;
import cn.lorrolix.match3.help.Guide;

/**
 * Shows the guides of guide/guides.json: each id names its steps (cn.lorrolix.match3.help.Guide)
 * and, optionally, the class name of its Checker. A step shows its text in the "guide" template
 * and a finger on the actor named delegateActor; a touch goes on to the next step.
 */
public class GuideManager {
	/** One guide of guides.json. */
	public static class GuideData {
		/**
		 * Fully qualified class name that tryShow loads by reflection; the class needs a
		 * no-argument constructor.
		 */
		public String checker;
		public Guide[] steps;
	}

	/**
	 * Created on the first getInstance call; the constructor stays public, so any extra instance
	 * reads guides.json again.
	 */
	private static GuideManager instance;
	public Map<String, GuideData> guides;

	public static GuideManager getInstance() {
		if (instance == null) {
			instance = new GuideManager();
		}
		return instance;
	}

	public GuideManager() {
		FileHandle file = Gdx.files.internal("guide/guides.json");
		// The TypeToken keeps the generic Map type for Gson. Without the file the map is empty, so
		// every lookup yields null and showGuide just runs onFinish.
		guides = file.exists() ? new Gson().<Map<String, GuideData>>fromJson(file.readString(),
				new TypeToken<Map<String, GuideData>>() {}.getType()) : new HashMap<String, GuideData>();
	}

	/** The guide of that id, or null when guides.json has none. */
	public GuideData getGuide(String id) {
		return guides.get(id);
	}

	public GuideData findGuide(String id) {
		return getGuide(id);
	}

	public void show(String id, Group root, Runnable onFinish, Runnable onSkip) {
		showGuide(id, root, onFinish, onSkip);
	}

	/**
	 * Shows the guide on root; onFinish runs after its last step, onSkip (or onFinish when null)
	 * after "skip". Without such a guide onFinish runs at once.
	 */
	public void showGuide(String id, Group root, Runnable onFinish, Runnable onSkip) {
		GuideData data = getGuide(id);
		if (data == null || data.steps == null || data.steps.length == 0) {
			if (onFinish != null) {
				onFinish.run();
			}
			return;
		}
		Group layer = new Group();
		// Falls back to 720 x 1280 when root is not on a stage yet. The layer must cover the
		// screen, because its own click listener is what advances the steps and it only catches
		// touches inside its bounds.
		layer.setSize(root.getStage() != null ? root.getStage().getWidth() : 720,
				root.getStage() != null ? root.getStage().getHeight() : 1280);
		root.addActor(layer);
		showStep(layer, data.steps, 0, onFinish, onSkip);
	}

	/** Shows the guide once per install (stored in the setting preferences), else runs onFinish. */
	public void showOnce(String id, Group root, Runnable onFinish) {
		// The flag is written before the guide is shown, so the guide counts as seen even when it
		// is skipped, cut short or has no steps. onSkip is null here, so skip runs onFinish too.
		String key = "__guide_once_" + id;
		if (PreferencesUtil.getBoolean(PlayerData.getInstance().settingPrefs, key, false)) {
			if (onFinish != null) {
				onFinish.run();
			}
			return;
		}
		PreferencesUtil.setBoolean(PlayerData.getInstance().settingPrefs, key, true, true);
		showGuide(id, root, onFinish, null);
	}

	/**
	 * Shows the guide when it exists and its checker (if any) passes, then calls afterCheck.
	 * Returns whether it was shown.
	 */
	public boolean tryShow(String id, Group root, Runnable onFinish, Runnable onSkip) {
		GuideData data = getGuide(id);
		if (data == null) {
			return false;
		}
		Checker checker = null;
		if (data.checker != null) {
			try {
				// A class that is not found, has no no-argument constructor or is not a Checker
				// ends up in the catch: the error is logged and nothing is shown.
				checker = (Checker) Class.forName(data.checker).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				Logger.error("GuideManager: no checker " + data.checker, e);
				return false;
			}
			if (!checker.check()) {
				return false;
			}
		}
		// A guide with an empty step list still gets here; showGuide then runs onFinish at once
		// and tryShow still returns true.
		showGuide(id, root, onFinish, onSkip);
		if (checker != null) {
			// afterCheck runs as soon as the first step is on screen, not when the guide ends.
			checker.afterCheck();
		}
		return true;
	}

	private void showStep(final Group layer, final Guide[] steps, final int index, final Runnable onFinish,
			final Runnable onSkip) {
		// Each step rebuilds the layer's children. Listeners and actions on the layer itself are
		// not cleared, which is why the click listener below removes itself.
		layer.clearChildren();
		// Example: with three steps, a click on the step at index 2 calls showStep with index 3,
		// which removes the layer and runs onFinish.
		if (index >= steps.length) {
			layer.remove();
			if (onFinish != null) {
				onFinish.run();
			}
			return;
		}
		final Guide step = steps[index];
		step.initGuide();
		// While disabled, the layer ignores touches and lets them through to what lies beneath.
		// Once the step's delay has passed it catches every touch inside its bounds.
		layer.setTouchable(Touchable.disabled);
		layer.addAction(Actions.sequence(Actions.delay(step.getDelay()), Actions.touchable(Touchable.enabled)));
		Group tip = UiLoader.load(new Group(), "guide");
		((Label) tip.findActor("textLabel")).setText(LorroLix.localization.getString(step.getKey()));
		// Centred horizontally on the layer; the y value comes straight from the step, in layer
		// coordinates.
		tip.setPosition(layer.getWidth() / 2 - tip.getWidth() / 2, step.getTextY());
		layer.addActor(tip);
		// findActor searches all descendants of root by name; if no actor has that name, no finger
		// is drawn.
		Actor target = step.getDelegateActor() == null ? null : layer.getParent().findActor(step.getDelegateActor());
		if (step.isShowFinger() && target != null) {
			// The target's centre goes to stage coordinates and back into the layer's, so the
			// finger lines up even when the target sits in a moved or scaled group; the step's
			// offsets are added afterwards.
			Vector2 p = layer.stageToLocalCoordinates(target.localToStageCoordinates(
					new Vector2(target.getWidth() / 2, target.getHeight() / 2)));
			Actor finger = UiUtils.createImage("guide/finger");
			// Untouchable, so a tap on the finger still reaches the layer and advances the guide.
			finger.setTouchable(Touchable.disabled);
			finger.setPosition(p.x + step.getFingerOffsetX(), p.y + step.getFingerOffsetY());
			layer.addActor(finger);
		}
		Actor skip = tip.findActor("skip");
		// Hidden actors receive no touches in scene2d, so a step that cannot be skipped can only
		// be advanced.
		skip.setVisible(step.isCanSkip());
		skip.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Stops propagation, so the layer's listener does not also run and start the next
				// step after the guide was skipped.
				event.stop();
				layer.remove();
				Runnable r = onSkip != null ? onSkip : onFinish;
				if (r != null) {
					r.run();
				}
			}
		});
		layer.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Removed before the next step adds its own listener; otherwise listeners would
				// pile up and one tap would advance several steps.
				layer.removeListener(this);
				showStep(layer, steps, index + 1, onFinish, onSkip);
			}
		});
	}
}
