/*
 * Takes the text from a platform text-input prompt and writes it into a label held by the export
 * dialog's view.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** The export dialog's "from" prompt: the typed text becomes the from label's text. */
public class ActivatableElement implements Input.TextInputListener {
    public final ExportLevelDataDialog dialog;

    public ActivatableElement(ExportLevelDataDialog dialog) {
        this.dialog = dialog;
    }

    /** The label the typed text goes to. */
    public Object target() {
        // Read each time text arrives, so the text goes to whatever the dialog's view holds at
        // that moment.
        return dialog.view.timestamp;
    }

    @Override
    public void input(final String text) {
        // Posting moves the label change onto the application's render loop, where the scene2d
        // actors are updated.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ((Label) target()).setText(text);
            }
        });
    }

    /**
     * Cancelling leaves the label as it was.
     */
    @Override
    public void canceled() {
    }
}
