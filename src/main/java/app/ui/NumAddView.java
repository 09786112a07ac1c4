/*
 * Fetches a number label, an image and an add button from a Group by actor name and stores them in
 * public fields.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class NumAddView {
    public final int variant;
    public Label numLabel;
    public Image imageView;
    public ImageButton addButton;

    public void bindActors(Group container) {
        // Both branches look up the same names num, img and add, so every variant yields identical
        // bindings; return and break end the method the same way.
        switch (variant) {
            case 0:
                numLabel = (Label) container.findActor("num");
                imageView = (Image) container.findActor("img");
                addButton = (ImageButton) container.findActor("add");
                return;
            default:
                numLabel = (Label) container.findActor("num");
                imageView = (Image) container.findActor("img");
                addButton = (ImageButton) container.findActor("add");
                break;
        }
    }

    public NumAddView(int i) {
        variant = i;
    }
}
