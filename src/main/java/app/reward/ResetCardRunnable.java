/*
 * Returns a card to its face-down state by clearing revealed and restoring the visibility that
 * initUI sets.
 */
package app.reward;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ResetCardRunnable implements Runnable {
    public final LuckyPackDialog.TapCard card;

    public ResetCardRunnable(LuckyPackDialog.TapCard card) {
    	this.card = card;
    }

    @Override
    public void run() {
        card.revealed = false;
        ((Group) card.views.second).setVisible(true);
        ((Group) card.views.seventh).setVisible(false);
    }
}
