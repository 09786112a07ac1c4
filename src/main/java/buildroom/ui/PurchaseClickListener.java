/*
 * On click, plays the button sound and, if the account manager is ready, locks the dialog's title
 * button and starts an account request. The request reports back through a ResultCallback bound to
 * the dialog.
 */
package buildroom.ui;

import app.ui.actor.ActionButton;
import app.resource.SoundManager;
import account.AccountManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PurchaseClickListener extends ClickListener {
    
	public final BuildStepReminder dialog;
    
	public PurchaseClickListener(BuildStepReminder dialog) {
        this.dialog = dialog;
	}
	
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("common/sound.button.click");
		// A new callback is built on every click, even when no request follows.
		ResultCallback st = new ResultCallback(dialog);
		// When the account manager is not ready, only the sound plays and the button stays active.
		if (AccountManager.isReady()) {
			// Grey out and lock the button while the request runs
			((ActionButton) dialog.ui.titleActor).image.setColor(Color.LIGHT_GRAY);
			((ActionButton) dialog.ui.titleActor).setTouchable(Touchable.disabled);
			// This class does not re-enable the button after locking it.
			AccountManager.request(st);
		}
	}
}
