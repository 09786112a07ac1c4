/*
 * Takes the text entered in the name prompt, then filters and truncates it on the render thread
 * before putting it on the dialog's name label. Cancelling leaves the label unchanged.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class NameInputListener2 implements Input.TextInputListener {
    public final NameInputDialog dialog;

    public NameInputListener2(NameInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void input(final String nameStr) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // keep only letters and digits, at most 15 characters
                String text = "";
                if (nameStr != null && nameStr.length() != 0) {
                    text = nameStr.replaceAll("[^a-z^A-Z^0-9]", "");
                    // A 20-character result keeps only its first 15 characters; null or empty
                    // input sets the label to empty text.
                    if (text.length() > 15) {
                        text = text.substring(0, 15);
                    }
                }
                ((Label) dialog.views.labelActor).setText(text);
            }
        });
    }

    @Override
    public void canceled() {
    }
}
