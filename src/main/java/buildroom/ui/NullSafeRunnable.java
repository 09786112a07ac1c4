/*
 * Runs the wrapped runnable when executed, doing nothing for null.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.ui.BuildRoomPanel;

public class NullSafeRunnable implements Runnable {
    public final Runnable callback;

    public NullSafeRunnable(BuildRoomPanel buildRoom, Runnable runnable) {
        this.callback = runnable;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
