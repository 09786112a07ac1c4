/*
 * Refreshes the success dialog's reward item if it has one, then runs the callback; a null item or
 * null callback is simply skipped.
 */
package app.dialog;

import app.reward.BaseRewardItem;

public class CompleteRunnable implements Runnable {
    
    public final SuccessDialog target;
    
    public final Runnable callback;

    public CompleteRunnable(SuccessDialog target, Runnable callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void run() {
        BaseRewardItem items = this.target.rewardItem;
        if (items != null) {
            items.refresh();
        }
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
