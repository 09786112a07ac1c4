/*
 * Sets the freeze countdown label to 4, one second after the count starts at 5.
 */
package game.booster;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ShowCount4Runnable implements Runnable {
    public final Label countLabel;
    
    public ShowCount4Runnable(BoosterHandler handler, Label label) {
        countLabel = label;
    }

    @Override
    public void run() {
        countLabel.setText(4);
    }
}
