/*
 * On click, plays the button sound and then runs the dialog's onSpeedUp callback.
 */
package buildroom.ui;

import app.resource.SoundManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ConfirmClickListener extends ClickListener {
    
    public final BuildStepReminder dialog;
	
	public ConfirmClickListener(BuildStepReminder dialog) {
        this.dialog = dialog;
	}
	
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("common/sound.button.click");
        // With no onSpeedUp set, the click only plays the sound.
        if (dialog.onSpeedUp != null) {
        	dialog.onSpeedUp.run();
        }
	}
}
