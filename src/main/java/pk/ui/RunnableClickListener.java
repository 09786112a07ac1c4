/*
 * Close-button listener for PkBoosterPanel: each click plays the button sound, then runs the
 * panel's closeCallback, read at click time; a null callback leaves only the sound.
 */
package pk.ui;

import app.resource.SoundManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class RunnableClickListener extends ClickListener {

    public final PkBoosterPanel panel;

    public RunnableClickListener(PkBoosterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound("common/sound.button.click");
        Runnable closeCallback = panel.closeCallback;
        if (closeCallback != null) {
            closeCallback.run();
        }
    }
}
