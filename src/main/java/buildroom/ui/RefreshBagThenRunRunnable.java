/*
 * Refreshes the screen's top bag display and then runs the optional callback.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.ui.BuildRoomPanel;

public class RefreshBagThenRunRunnable implements Runnable {
    public final BuildRoomPanel buildRoom;
    public final Runnable callback;

    public RefreshBagThenRunRunnable(BuildRoomPanel buildRoom, Runnable runnable) {
        this.buildRoom = buildRoom;
        this.callback = runnable;
    }

    @Override
    public void run() {
        // The refresh comes first, so any callback runs after the bag display is updated.
        buildRoom.screen.refreshTopBag();
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
