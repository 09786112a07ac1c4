/*
 * Writes the dialog's current multiplier into its multiplier label with an "X " prefix, run as the
 * last step of the pulse after a watched ad.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.barrier.LabelTextSetter;

public class CoinLabelUpdater implements Runnable {
    
    public final LuckyPackDialog dialog;

    public CoinLabelUpdater(LuckyPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Label coinLabel = this.dialog.views.multiplierLabel;
        LabelTextSetter.setNumberText(new StringBuilder("X "), dialog.multiplier, coinLabel);
    }
}
