package buildroom.ui;

import app.dailycheckin.PlayerData;
import app.dailycheckin.UserSync;
import cn.lorrolix.buildroom.ui.BuildRoomPanel;

public class FinishBuildStepRunnable implements Runnable {
    public final BuildRoomPanel buildRoom;
    public final BuildStepReminder define;
    public final int index;

    public FinishBuildStepRunnable(BuildRoomPanel buildRoom, BuildStepReminder bsreminder, int i) {
        this.buildRoom = buildRoom;
        this.define = bsreminder;
        this.index = i;
    }

    @Override
    public void run() {
        // index is the number of coins consumed. Stats are synced last, after the coin balance and
        // display are updated.
        buildRoom.setCanTouch(true);
        buildRoom.finishBuild(this.define);
        PlayerData.getInstance().consumeCoins(this.index);
        buildRoom.refreshCoinAndStar();
        UserSync.syncUserStats();
    }
}
