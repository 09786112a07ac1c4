package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** The export dialog's "to" prompt: the typed text becomes the to label's text. */
public class ToInputListener implements Input.TextInputListener {
    public final ExportLevelDataDialog dialog;

    public ToInputListener(ExportLevelDataDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void input(final String text) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ((Label) dialog.view.payload).setText(text);
            }
        });
    }

    @Override
    public void canceled() {
    }
}
