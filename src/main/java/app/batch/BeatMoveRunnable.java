/*
 * Run by each flying tile in BatchBeatAction when it reaches the target, making that head explode
 * at the tile's landing point.
 */
package app.batch;

import cn.lorrolix.pk.core.ui.game.PKPlayerHead;

import com.badlogic.gdx.math.Vector2;

public class BeatMoveRunnable implements Runnable {

    public final PKPlayerHead target;
    /**
     * Kept as the same Vector2 the caller passed in.
     */
    public final Vector2 position;

    public BeatMoveRunnable(BatchBeatAction batchBeatAction, PKPlayerHead pKPlayerHead, Vector2 vector2) {
        this.target = pKPlayerHead;
        this.position = vector2;
    }

    @Override
    public void run() {
        this.target.explode(this.position);
    }
}
