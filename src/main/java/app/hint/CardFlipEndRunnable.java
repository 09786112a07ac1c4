/*
 * When a relocated card's move ends, puts the ghost barrier at its final coordinates, returns it
 * to the element group and places it on the board.
 */
package app.hint;

import app.barrier.GhostBarrier;

public class CardFlipEndRunnable implements Runnable {
    public final CardHideAction action;
    public final GhostBarrier node;
    public final float toX;
    public final float toY;

    public CardFlipEndRunnable(CardHideAction that, GhostBarrier node, float toX, float toY) {
        action = that;
        this.node = node;
        this.toX = toX;
        this.toY = toY;
    }

    @Override
    public void run() {
        node.setPosition(toX, toY);
        action.game.elementGroup.addElement(node);
        // posX and posY already name the destination cell, set before the move began.
        action.levelBoard.putItem(node.posX, node.posY, node);
    }
}
