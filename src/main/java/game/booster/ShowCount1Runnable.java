/*
 * Sets the freeze countdown label to 1, four seconds after the count starts at 5.
 */
package game.booster;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ShowCount1Runnable implements Runnable {
    public final Label countLabel;

    public ShowCount1Runnable(BoosterHandler handler, Label label) {
        countLabel = label;
    }

    @Override
    public void run() {
        countLabel.setText(1);
    }
}
