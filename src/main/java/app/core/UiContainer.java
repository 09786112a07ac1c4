/*
 * Fills four generic fields from a layout's named actors; what each field holds depends on the
 * kind.
 */
package app.core;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Binds a layout's actors by name into four plain fields; the kind says which layout: 1 a
 * booster shop line, 3 the failure dialog, 4 the head picker. A name the layout lacks leaves
 * its field null.
 */
public class UiContainer {
	public final int kind;

	/**
	 * The same field holds a different actor in each kind: primary is "icon" for 1, "retry" for 3
	 * and "confirm" for 4.
	 */
	public Object primary;
	public Object content;
	public Object action;
	public Object frame;

	public UiContainer(int kind) {
		this.kind = kind;
	}

	public void bind(Group root) {
		// Kinds 1 and 3 fill primary, content and action; kind 4 fills frame instead of action;
		// any other kind binds nothing.
		switch (kind) {
		case 1:
			primary = root.findActor("icon");
			content = root.findActor("countLabel");
			action = root.findActor("buy");
			break;
		case 3:
			primary = root.findActor("retry");
			content = root.findActor("levelLabel");
			action = root.findActor("buy");
			break;
		case 4:
			primary = root.findActor("confirm");
			content = root.findActor("headGroup");
			frame = root.findActor("selectFrame");
			break;
		}
	}
}
