/*
 * Shows a button whose picture follows its state and whose tag badge follows its tag. Every change
 * goes through refresh, which picks the state's image and shows or hides the badge. The
 * constructor stores the image names, then builds the children from the style template, then draws
 * once. Selection is left to the parent group when there is one, so that group can turn the other
 * buttons off.
 */
package cn.lorrolix.ui.actors;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.resource.UiLoader;
import app.resource.UiUtils;

/**
 * A tab button with an image for each state (on, off, locked) and an optional tag image (e.g.
 * "new"). style names its template (ui/template/STYLE.xml) with the Images "image" and "tag".
 * In a MultiStateButtonGroup a tap selects it and turns the others off.
 */
public class MultiStateButton extends Group {
	public enum Tag {
		tagNew
	}

	public enum State {
		on, off, locked
	}

	/** The image of each tag; tagIcons and tagTexts are the same map under other callers' names. */
	public Map<Tag, String> tagImages = new HashMap<Tag, String>();
	/**
	 * Both aliases point to one map object, so a tag image added under any of the three names
	 * shows up under all of them.
	 */
	public Map<Tag, String> tagIcons = tagImages;
	public Map<Tag, String> tagTexts = tagImages;
	public String onImage;
	public String offImage;
	public String lockImage;
	public State state = State.off;
	/** The tag shown, or null. */
	public Tag tag;
	public Image image;
	public Image tagImage;

	/**
	 * The image names are stored before refresh runs, and refresh uses both found actors, so the
	 * style template must contain actors named "image" and "tag".
	 */
	public MultiStateButton(String style, String onImage, String offImage, String lockImage) {
		this.onImage = onImage;
		this.offImage = offImage;
		this.lockImage = lockImage;
		UiLoader.load(this, style);
		image = (Image) findActor("image");
		tagImage = (Image) findActor("tag");
		refresh();
	}

	public void setState(State state) {
		this.state = state;
		refresh();
	}

	/** Turns this button on, and the others of its group off. */
	public void select() {
		// Inside a group, the group decides: it ignores a locked button and turns the others off.
		// On its own, a locked button stays locked, and the other states just switch to on.
		if (getParent() instanceof MultiStateButtonGroup) {
			((MultiStateButtonGroup) getParent()).onButtonClicked(this);
		} else if (!isLocked()) {
			setState(State.on);
		}
	}

	public boolean isLocked() {
		return state == State.locked;
	}

	public void refresh() {
		// The state picks the image: on uses onImage, locked uses lockImage, and off uses
		// offImage.
		image.setDrawable(UiUtils.getDrawable(state == State.on ? onImage : state == State.locked ? lockImage : offImage));
		// Having no tag, or a tag with no image in the map, gives null here, which hides the badge
		// below.
		String t = tag == null ? null : tagImages.get(tag);
		if (t != null) {
			tagImage.setDrawable(UiUtils.getDrawable(t));
		}
		tagImage.setVisible(t != null);
	}
}
