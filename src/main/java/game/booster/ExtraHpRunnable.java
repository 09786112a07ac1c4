/*
 * Gives the stored player head's user 5 hp and shows a matching gain of 5, then runs the follow-up
 * runnable if one was given.
 */
package game.booster;

import cn.lorrolix.pk.core.ui.game.PKPlayerHead;

public class ExtraHpRunnable implements Runnable {
    public final PKPlayerHead board;
    public final Runnable next;

    public ExtraHpRunnable(BoosterHandler handler, PKPlayerHead head, Runnable next) {
        board = head;
        this.next = next;
    }

    @Override
    public void run() {
        board.user.incrHp(5);
        board.showHpGain(5);
        if (next != null) {
            next.run();
        }
    }
}
