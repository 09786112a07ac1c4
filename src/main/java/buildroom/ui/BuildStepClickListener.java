/*
 * Click handler on a BuildStepReminder's groupB that plays the button click sound and then runs
 * the owner's onSkip callback. The sound plays even when onSkip is null.
 */
package buildroom.ui;

import app.resource.SoundManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BuildStepClickListener extends ClickListener {
    public final BuildStepReminder owner;

    public BuildStepClickListener(BuildStepReminder owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound("common/sound.button.click");
        if (this.owner.onSkip != null) {
            this.owner.onSkip.run();
        }

    }
}
