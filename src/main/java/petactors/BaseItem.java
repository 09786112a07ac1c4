/*
 * Builds one 120 by 120 slot: a background, a centred 90-pixel icon and a right-aligned count
 * label along the bottom. Subclasses supply loadCount, and refresh copies its value into count and
 * the label. consume only reads the count again, so the stored count must change before it is
 * called.
 */
package petactors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.resource.UiUtils;

/**
 * A food or soap in the pet screen's bottom bar: its image over a slot and the count the player
 * has. The screen drags a copy (createDragActor) onto the pet.
 */
public abstract class BaseItem extends Group {
	public int count;
	public ItemGroup itemGroup;
	public String imageName;
	public Label countLabel;

	public BaseItem(String imageName) {
		this.imageName = imageName;
		setSize(120, 120);
		Image bg = UiUtils.createImage("common/itemBg", 120, 120);
		addActor(bg);
		Image icon = UiUtils.createImage(imageName, 90, 90);
		icon.setPosition(60, 60, Align.center);
		addActor(icon);
		countLabel = UiUtils.createLabel("size28_mb", "", Color.WHITE);
		countLabel.setAlignment(Align.right);
		countLabel.setBounds(0, 0, 110, 36);
		addActor(countLabel);
		// This runs before any subclass field is set, so loadCount must cope with its own fields
		// still being null. Subclasses call refresh again once their fields are set.
		refresh();
	}

	/** The player's count of this item. */
	public abstract int loadCount();

	/** Reads the count again and shows it. */
	public void refresh() {
		count = loadCount();
		countLabel.setText("x" + count);
	}

	/** The copy of the image that follows the finger. */
	public Actor createDragActor() {
		return UiUtils.createImage(imageName, 90, 90);
	}

	/** Called once one was used (the screen has already stored the new count). */
	public void consume() {
		refresh();
	}
}
