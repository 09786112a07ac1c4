/*
 * Asks the player to rate the app with two buttons from a DailyCheckIn group. One button hides the
 * dialog with closeCallback. The other queues RateAppTask on the dialog after a 0.2 second delay.
 */
package app.dialog;

import app.dailycheckin.DailyCheckIn;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.actor.BuyButton;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class RateDialog extends PopDialog {

    public DailyCheckIn buttonGroup;

    public RateDialog() {
        buttonGroup = new DailyCheckIn(9);
    }

    @Override
    public void bindListeners() {
        ((BuyButton) buttonGroup.items).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                // The task runs as an action on this dialog after the delay, and it is the task
                // that hides the dialog and opens the store.
                RateDialog.this.addAction(Actions.delay(0.2f, Actions.run(new RateAppTask(RateDialog.this))));
                super.clicked(event, x, y);
            }
        });
        ((BuyButton) buttonGroup.extra).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                hide(closeCallback);
            }
        });
    }

    @Override
    public void bindUI() {
        UiLoader.load(this, "ui/dialog/rate_dialog.xml");
        // Runs after the XML load, so binding happens once the loaded actors are on this dialog;
        // the listeners then cast items and extra to BuyButton.
        buttonGroup.bindActors(this);
    }
}
