/*
 * Click handler for a BuildInfoReminder's third bound image that runs the owner's onInfoClick
 * callback and does nothing when it is null.
 */
package buildroom.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BuildInfoImageListener extends ClickListener {
    public final BuildInfoReminder owner;

    public BuildInfoImageListener(BuildInfoReminder owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.onInfoClick != null) {
            this.owner.onInfoClick.run();
        }

    }
}
