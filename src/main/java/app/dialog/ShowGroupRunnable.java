package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ShowGroupRunnable implements Runnable {

    public final SavingCoinsPopup dialog;
    public ShowGroupRunnable(SavingCoinsPopup dialog) {
        this.dialog = dialog;
    }

    /**
     * Shows the buy group (view.contentGroup): the box has just filled.
     */
    public void run() {
        ((Group)this.dialog.view.contentGroup).setVisible(true);
    }
}
