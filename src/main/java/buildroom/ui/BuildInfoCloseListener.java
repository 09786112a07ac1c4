/*
 * Click handler for a BuildInfoReminder's full-size background that runs the owner's onCloseClick
 * callback and does nothing when it is null.
 */
package buildroom.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BuildInfoCloseListener extends ClickListener {
    public final BuildInfoReminder owner;

    public BuildInfoCloseListener(BuildInfoReminder owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.onCloseClick != null) {
            this.owner.onCloseClick.run();
        }

    }
}
