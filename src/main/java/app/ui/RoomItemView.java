/*
 * Finds an image and a label under a root group. Mode 0 reads "roomImg" and "nameLabel"; any other
 * mode reads "img" and "numLabel" into the same two fields.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class RoomItemView {
    public final int mode;

    public RoomItemView(int mode) {
        this.mode = mode;
    }

    public Image roomImg;
    public Label nameLabel;

    /**
     * A missing name leaves its field null, and an actor of the wrong type makes the cast throw
     * ClassCastException.
     */
    public void bindViews(Group rootGroup) {
        switch (mode) {
            case 0:
                roomImg = (Image) rootGroup.findActor("roomImg");
                nameLabel = (Label) rootGroup.findActor("nameLabel");
                break;
            default:
                nameLabel = (Label) rootGroup.findActor("numLabel");
                roomImg = (Image) rootGroup.findActor("img");
                break;
        }
    }
}
