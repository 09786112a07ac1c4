/*
 * Makes the claim button visible; show hands it to the chest's open animation, so claiming waits
 * on that step.
 */
package app.dialog;

import app.ui.actor.BuyButton;

public class ShowPanelRunnable implements Runnable {
    
    public final CommonRewardDialog dialog;

    public ShowPanelRunnable(CommonRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ((BuyButton)this.dialog.views.claimButton).setVisible(true);
    }
}
