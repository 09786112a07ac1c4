/*
 * Sets the freeze countdown label to 3, two seconds after the count starts at 5.
 */
package game.booster;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ShowCount3Runnable implements Runnable {
    public final Label countLabel;

    public ShowCount3Runnable(BoosterHandler handler, Label label) {
        countLabel = label;
    }

    @Override
    public void run() {
        countLabel.setText(3);
    }
}
