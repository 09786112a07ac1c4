/*
 * Passes a battle's result to the PK context's handler as onWin or onLose; PkBoard.act schedules
 * it one second after the battle finishes.
 */
package pk.ui;

public class PkResultRunnable implements Runnable {

    public final PkBoard owner;
    public final boolean win;

    public PkResultRunnable(PkBoard owner, boolean win) {
        this.owner = owner;
        this.win = win;
    }

    @Override
    public void run() {
        if (win) {
            owner.resultPanel.getHandler().onWin();
        } else {
            owner.resultPanel.getHandler().onLose();
        }
    }
}
