/*
 * Binds a content group and a close button from a scene2d tree into public fields, with the actor
 * names chosen by the variant fixed at construction.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class ContentPanelBinder {

	public final int variant;
	public Group contentGroup;
	public ImageButton closeButton;

	public ContentPanelBinder(int variant) {
		this.variant = variant;
	}

	public void bindActors(Group root) {
		switch (variant) {
		// Variant 0 reads "boosterGroup" and "setting"; any other value reads "contentGroup" and
		// "close".
		case 0:
			contentGroup = (Group) root.findActor("boosterGroup");
			closeButton = (ImageButton) root.findActor("setting");
			break;
		default:
			contentGroup = (Group) root.findActor("contentGroup");
			closeButton = (ImageButton) root.findActor("close");
			break;
		}
	}

}
