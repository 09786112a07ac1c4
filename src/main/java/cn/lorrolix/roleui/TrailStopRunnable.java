/*
 * Stops a TrailGroup's sampling by clearing active, which lets its act method fade the remaining
 * points out, then runs the callback if one was given.
 */
package cn.lorrolix.roleui;

public class TrailStopRunnable implements Runnable {
    public final TrailGroup owner;
    public final Runnable callback;

    public TrailStopRunnable(TrailGroup target, Runnable listener) {
        this.owner = target;
        this.callback = listener;
    }

    @Override
    public void run() {
        this.owner.active = false;
        Runnable callbackTask = this.callback;
        if (callbackTask != null) {
            callbackTask.run();
        }
    }
}
