/*
 * Binds two labels and one image from a scene2d tree into public fields, with the actor names
 * chosen by the variant fixed at construction.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LockedLevelBinder {

	public final int variant;
	public Label timeLabel;
	public Image lockImage;
	public Label infoLabel;

	public LockedLevelBinder(int variant) {
		this.variant = variant;
	}

	public void bindActors(Group root) {
		switch (variant) {
		case 0:
			timeLabel = (Label) root.findActor("timeLabel");
			lockImage = (Image) root.findActor("lock");
			infoLabel = (Label) root.findActor("infoLabel");
			break;
		// Any variant but 0 reads "delete" into timeLabel, "levelLabel" into infoLabel and "close"
		// into lockImage, so those actors must be a Label, a Label and an Image or the cast
		// throws.
		default:
			timeLabel = (Label) root.findActor("delete");
			infoLabel = (Label) root.findActor("levelLabel");
			lockImage = (Image) root.findActor("close");
			break;
		}
	}

}
