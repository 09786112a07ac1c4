/*
 * Updates the success dialog after a card is opened. If the pack's doubleNotice is 1, fireworks
 * play and every card glows; otherwise rewards refresh, the top bar rereads items and the selected
 * card pulses. openCount then rises. Below 3 opens, the next button appears, after 1s if an ad is
 * ready; on reaching 3, the open-more button hides, and the next button moves up 100 and shows at
 * once.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import account.AccountManager;
import app.reward.LuckyPackDialog;
import app.ui.actor.ActionButton;
import app.ui.actor.BuyButton;

public class UpdateStateRunnable implements Runnable {
    
    public final SuccessDialog dialog;

    public UpdateStateRunnable(SuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.cardBoard.packData.doubleNotice == 1) {
            this.dialog.cardBoard.views.fireworksLayer.setVisible(true);
            for (LuckyPackDialog.TapCard card : this.dialog.cardBoard.cards) {
                card.setGlowVisible(true);
            }
            this.dialog.cardBoard.playFireworks();
        }else {
            this.dialog.cardBoard.refreshRewards();
            // The card's reward is granted: the top bar reads the coins again.
            this.dialog.refreshItems();
            this.dialog.cardBoard.pulseSelected();
        }
        this.dialog.level.progress.openCount++;
        // The first and second opens (counts 1 and 2) keep adReady true; the third (count 3) turns
        // it off.
        if (this.dialog.level.progress.openCount < 3) {
            this.dialog.adReady = true;
            // With an ad ready the next button shows after 1s, after the open-more offer; else at once.
            float delay = AccountManager.isAdReady() ? 1.0f : 0.0f;
            ((BuyButton) this.dialog.widgets.nextButton).addAction(Actions.delay(delay, Actions.visible(true)));
        } else {
            this.dialog.adReady = false;
            ((ActionButton) this.dialog.widgets.openMoreButton).setVisible(false);
            ((BuyButton) this.dialog.widgets.nextButton).moveBy(0.0f, 100.0f);
            ((BuyButton) this.dialog.widgets.nextButton).setVisible(true);
        }
    }
}
