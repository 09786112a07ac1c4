/*
 * Returns the build room to idle: hides progress, shows the screen buttons, reloads state and
 * re-enables touch.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.ui.BuildRoomPanel;

public class RestoreButtonsRunnable implements Runnable {
    public final BuildRoomPanel buildRoom;

    public RestoreButtonsRunnable(BuildRoomPanel buildRoom) {
        this.buildRoom = buildRoom;
    }

    @Override
    public void run() {
        // 0 != 0 is false, hiding the group, and 1 != 0 below is true.
        buildRoom.setProgressGroupVisible(0 != 0);
        buildRoom.screen.showButtons();
        buildRoom.reloadState();
        buildRoom.setCanTouch(1 != 0);
    }
}
