/*
 * Deals the success dialog's tap cards onto its board. It shows the card group, then applies the
 * enter action to each card with a value that grows per card. Last, it lets the board take touches
 * and sets what runs when the board is done.
 */
package app.dialog;

import app.reward.LuckyPackDialog;
import app.resource.PreferencesUtil;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.HashMap;

// Entrance animation for cards
public class CardEnterTask implements Runnable {
    public final SuccessDialog screen;
    public CardEnterTask(SuccessDialog screen) { this.screen = screen; }
    @Override public void run() {
        // The card board's group, hidden while the stars come in, shows as the cards enter.
        ((Group) screen.widgets.tapItemsGroup).setVisible(true);
        for (int i = 0; i < screen.cardBoard.cards.size(); i++) {
            LuckyPackDialog.TapCard card = screen.cardBoard.cards.get(i);
            HashMap<String, Object> params = new HashMap<String, Object>();
            // Index times 0.1, so the first card gets 0 and the fourth card (i = 3) gets 0.3.
            params.put("d.duration", 0.1f * i);
            PreferencesUtil.apply(card, "action_others/TapCardEnter", params);
        }
        // Touch is turned on only after every card has been given its enter action.
        screen.cardBoard.setTouchable(Touchable.enabled);
        screen.cardBoard.onDone = new UpdateStateRunnable(screen);
    }
}
