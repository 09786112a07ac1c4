/*
 * Holds the reward dialog and one slot; on run it hands the grant to the slot's claimReward, so
 * what is given depends on the slot type.
 */
package app.dialog;

import rewards.RewardSlotBase;

/**
 * Runs when a reward from the chest has landed in its slot: the player gets it (the only place
 * the check-in, pack, first-login and VIP-daily rewards are granted).
 */
public class RewardArriveRunnable implements Runnable {
    public final CommonRewardDialog dialog;
    public final RewardSlotBase item;

    public RewardArriveRunnable(CommonRewardDialog dialog, RewardSlotBase item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void run() {
        item.claimReward();
    }
}
