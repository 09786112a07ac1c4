/*
 * Deferred call that asks the build room to move to its focus, passing on the stored callback.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.ui.BuildRoomPanel;

public class InvokeBuildRoomRunnable implements Runnable {
    public final BuildRoomPanel buildRoom;
    public final Runnable callback;

    public InvokeBuildRoomRunnable(BuildRoomPanel buildRoom, Runnable runnable) {
        this.buildRoom = buildRoom;
        this.callback = runnable;
    }

    @Override
    public void run() {
        // 0 != 0 is false, so the second argument is always false.
        buildRoom.moveToFocus(this.callback, 0 != 0);
    }
}
