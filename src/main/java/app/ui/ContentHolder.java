/*
 * Looks up a group and a close button by name in a scene2d tree and keeps the group in
 * contentGroup; the variant set at construction cannot change afterwards.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class ContentHolder {

	public final int variant;
	public Group contentGroup;

	public ContentHolder(int variant) {
		this.variant = variant;
	}

	public void bindActors(Group root) {
		switch (variant) {
		case 0: {
			contentGroup = (Group) root.findActor("contentGroup");
			ImageButton close = (ImageButton) root.findActor("close");
		}
			break;
		default: {
			contentGroup = (Group) root.findActor("contentGroup");
			ImageButton close = (ImageButton) root.findActor("close");
		}
			break;
		}
	}

}
