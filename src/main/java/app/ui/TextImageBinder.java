/*
 * Binds one label and two images from a scene2d tree into public fields, with the actor names
 * picked by the variant fixed at construction; every branch sets all three fields.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TextImageBinder {

	public final int variant;
	public Label textLabel;
	public Image directImage;
	public Image bgImage;

	public TextImageBinder(int variant) {
		this.variant = variant;
	}

	public void bindActors(Group root) {
		// Variants 0 and 4 read the same names, and any variant above 4 or below 0 differs from
		// them only in taking directImage from "img"; variant 1, for instance, reads "label",
		// "img" and "ok".
		switch (variant) {
		case 0:
			textLabel = (Label) root.findActor("textLabel");
			bgImage = (Image) root.findActor("bg");
			directImage = (Image) root.findActor("direct");
			break;
		case 1:
			textLabel = (Label) root.findActor("label");
			bgImage = (Image) root.findActor("img");
			directImage = (Image) root.findActor("ok");
			break;
		case 2:
			textLabel = (Label) root.findActor("levelLabel");
			bgImage = (Image) root.findActor("light");
			directImage = (Image) root.findActor("states");
			break;
		case 3:
			textLabel = (Label) root.findActor("numLabel");
			bgImage = (Image) root.findActor("bg");
			directImage = (Image) root.findActor("img");
			break;
		case 4:
			textLabel = (Label) root.findActor("textLabel");
			bgImage = (Image) root.findActor("bg");
			directImage = (Image) root.findActor("direct");
			break;
		default:
			textLabel = (Label) root.findActor("textLabel");
			bgImage = (Image) root.findActor("bg");
			directImage = (Image) root.findActor("img");
			break;
		}
	}

}
