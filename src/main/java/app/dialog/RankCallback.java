/*
 * Result callback for a profile dialog. On success it stores the returned Integer in the dialog's
 * clickCount and, on the render thread, shows it in the rank label after a "# " prefix. On failure
 * it does nothing.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.barrier.LabelTextSetter;
import server.ResultCallback;

public class RankCallback implements ResultCallback {

    public RankCallback(ProfileDialog scoreDialog) {
        this.dialog = scoreDialog;
    }

    // Stores the returned rank and updates the UI
    public void callback(ResultCallback.ResultData resultData) {
        if (resultData.success) {
            // The value is stored right away on the calling thread, while the label update is
            // posted to run later on the render thread.
            dialog.clickCount = ((Integer) resultData.data);
            Gdx.app.postRunnable(new Runnable() {
                public void run() {
                    // Updates the rank label with new position
                    Label rankLabel = (Label) dialog.ui.rankLabel;
                    LabelTextSetter.setNumberText(new StringBuilder().append("# "), dialog.clickCount, rankLabel);
                }
            });
        }
    }

    public final ProfileDialog dialog;
}
