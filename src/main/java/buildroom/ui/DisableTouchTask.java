/*
 * Runnable that blocks touch input on the given BuildRoomPanel by setting canTouch to false.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.ui.BuildRoomPanel;

public class DisableTouchTask implements Runnable {
    public final BuildRoomPanel dialog;

    public DisableTouchTask(BuildRoomPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.setCanTouch(false);
    }
}
