/*
 * Runs the game view's onRunCompleted hook first, then the given callback if there is one.
 */
package app.game.view;

public class ChainedRunnable implements Runnable {
    public final GameView target;
    public final Runnable callback;

    public ChainedRunnable(GameView target, Runnable callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void run() {
        target.onRunCompleted();
        if (callback != null) {
            callback.run();
        }
    }
}
