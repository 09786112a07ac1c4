/*
 * Scheduled by BatchBeatAction 0.3 s after a batch starts, to shake the target head by the number
 * of tiles in the batch.
 */
package app.batch;

import cn.lorrolix.pk.core.ui.game.PKPlayerHead;

import java.util.List;

public class BeatRewardRunnable implements Runnable {

    public final BatchBeatAction action;
    /**
     * The size is read only when run fires, so the caller passes its own copy.
     */
    public final List tiles;
    public final PKPlayerHead target;

    public BeatRewardRunnable(BatchBeatAction batchBeatAction, List list, PKPlayerHead pKPlayerHead) {
        this.action = batchBeatAction;
        this.tiles = list;
        this.target = pKPlayerHead;
    }

    @Override
    public void run() {
        this.target.shake(this.tiles.size());
    }
}
