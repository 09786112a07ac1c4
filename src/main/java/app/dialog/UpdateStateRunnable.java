package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import account.AccountManager;
import app.reward.CardBoard;
import app.ui.actor.ActionButton;
import app.ui.actor.BuyButton;

public class UpdateStateRunnable implements Runnable {
    
    public final SuccessDialog dialog;

    public UpdateStateRunnable(SuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Type 1 plays fireworks with every card glowing. Other types refresh and pulse the chosen
        // reward instead.
        if (this.dialog.cardBoard.packData.type == 1) {
            this.dialog.cardBoard.views.fireworksLayer.setVisible(true);
            for (CardBoard.TapCard card : this.dialog.cardBoard.cards) {
                card.setGlowVisible(true);
            }
            this.dialog.cardBoard.playFireworks();
        }else {
            this.dialog.cardBoard.refreshRewards();
            this.dialog.cardBoard.pulseSelected();
        }
        // Incremented before the check, so only the first two rewards keep the ad offer. On 2 → 3
        // the extra button is hidden.
        this.dialog.level.record.rewardCount++;
        if (this.dialog.level.record.rewardCount < 3) {
            this.dialog.adReady = true;
            // Signed-in players get the next button after a 1s delay. Others see it at once.
            float delay = AccountManager.isSignedIn() ? 1.0f : 0.0f;
            ((BuyButton) this.dialog.widgets.nextButton).addAction(Actions.delay(delay, Actions.visible(true)));
        } else {
            this.dialog.adReady = false;
            ((ActionButton) this.dialog.widgets.extraButton).setVisible(false);
            ((BuyButton) this.dialog.widgets.nextButton).moveBy(0.0f, 100.0f);
            ((BuyButton) this.dialog.widgets.nextButton).setVisible(true);
        }
    }
}
