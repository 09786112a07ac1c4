/*
 * Finishes the boss jump once the flight action ends. It writes the boss into the lower-left cell
 * of the new 2x2 block at p and its three companion elements into the other three cells, and
 * updates their posX and posY to match. It then empties the four cells of the old block. Finally
 * it moves the boss from the stage back into the element group at the block's pixel corner and
 * runs the completion callback from BossJumpTask.
 */
package app.hint;

import app.barrier.Animation2;
import board.GameElement;
import com.badlogic.gdx.math.GridPoint2;

/**
 * BossJumpMoveTask - 跳跃结束后，把头领及其占位元素登记到新格子，并清空原来的格子
 *
 */
public class BossJumpMoveTask implements Runnable {
    public final BossBadSmileAction sls;
    public final Runnable complete;
    public final GridPoint2 p;
    public final Animation2 bossElement;
    /**
     * Companions of the old block: ele11 was to the right of the boss, ele21 above it and ele31
     * diagonal to it; they keep these offsets at p.
     */
    public final GameElement ele11;
    public final GameElement ele21;
    public final GameElement ele31;
    /**
     * Lower-left cell of the block the boss leaves.
     */
    public final GridPoint2 orignal_position;
    /**
     * Board-local pixel corner of p, used once the boss is back in the element group.
     */
    public final float targetX1;
    public final float targetY1;

    public BossJumpMoveTask(BossBadSmileAction bossBadSmileAction, GridPoint2 p, Animation2 bossElement, GameElement ele11, GameElement ele21, GameElement ele31, GridPoint2 orignal_position, float targetX1, float targetY1, Runnable complete) {
        this.sls = bossBadSmileAction;
        this.p = p;
        this.bossElement = bossElement;
        this.ele11 = ele11;
        this.ele21 = ele21;
        this.ele31 = ele31;
        this.orignal_position = orignal_position;
        this.targetX1 = targetX1;
        this.targetY1 = targetY1;
        this.complete = complete;
    }

    @Override
    public void run() {
        sls.board.putItem(p.x, p.y, bossElement);
        sls.board.putItem(p.x+1, p.y, ele11);
        sls.board.putItem(p.x, p.y+1, ele21);
        sls.board.putItem(p.x+1, p.y+1, ele31);

        // posX and posY must match the new cells, because later lookups and the next jump read the
        // block position from them.
        bossElement.posX = p.x;
        bossElement.posY = p.y;
        ele11.posX = p.x+1;
        ele11.posY = p.y;
        ele21.posX = p.x;
        ele21.posY = p.y+1;
        ele31.posX = p.x+1;
        ele31.posY = p.y+1;

        sls.board.putItem(orignal_position.x, orignal_position.y, null);
        sls.board.putItem(orignal_position.x+1, orignal_position.y, null);
        sls.board.putItem(orignal_position.x, orignal_position.y+1, null);
        sls.board.putItem(orignal_position.x+1, orignal_position.y+1, null);

        // During the flight the boss was a direct child of the stage; re-adding it here switches
        // it back to board-local coordinates.
        sls.context.elementGroup.addElement(bossElement);
        bossElement.setPosition( targetX1, targetY1);
        bossElement.toFront();

        if (complete != null) {
            complete.run();
        }
    }
}
