/*
 * On click, plays the button sound and then runs the dialog's onCancel callback.
 */
package buildroom.ui;

import app.resource.SoundManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class CancelClickListener extends ClickListener {
    
    public final BuildStepReminder dialog;
	
	public CancelClickListener(BuildStepReminder dialog) {
        this.dialog = dialog;
	}
	
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("common/sound.button.click");
        // With no onCancel set, the click only plays the sound.
        if (dialog.onCancel != null) {
        	dialog.onCancel.run();
        }
	}
}
