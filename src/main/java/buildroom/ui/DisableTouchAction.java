/*
 * Runnable that turns off touch input on the given BuildRoomPanel when it is run.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.ui.BuildRoomPanel;

public class DisableTouchAction implements Runnable {
    public final BuildRoomPanel dialog;

    public DisableTouchAction(BuildRoomPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.setCanTouch(false);
    }
}
