/*
 * Sets the freeze countdown label to 2, three seconds after the count starts at 5.
 */
package game.booster;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ShowCount2Runnable implements Runnable {
    public final Label countLabel;

    public ShowCount2Runnable(BoosterHandler handler, Label label) {
        countLabel = label;
    }

    @Override
    public void run() {
        countLabel.setText(2);
    }
}
