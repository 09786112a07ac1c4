package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ShowGroupRunnable implements Runnable {

    public final SavingCoinsDialog dialog;
    public ShowGroupRunnable(SavingCoinsDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Shows the group held in labelActor again.
     */
    public void run() {
        ((Group)this.dialog.view.labelActor).setVisible(true);
    }
}
