package buildroom.ui;

import app.dailycheckin.PlayerData;
import app.dailycheckin.UserSync;
import cn.lorrolix.buildroom.ui.BuildRoomPanel;

public class FinishBuildStepRunnable implements Runnable {
    public final BuildRoomPanel buildRoom;
    public final BuildStepReminder define;
    public final int price;

    public FinishBuildStepRunnable(BuildRoomPanel buildRoom, BuildStepReminder bsreminder, int price) {
        this.buildRoom = buildRoom;
        this.define = bsreminder;
        this.price = price;
    }

    @Override
    public void run() {
        // price is the number of coins consumed. Stats are synced last, after the coin balance and
        // display are updated.
        buildRoom.setCanTouch(true);
        buildRoom.finishBuild(this.define);
        PlayerData.getInstance().consumeCoins(this.price);
        buildRoom.refreshCoinAndStar();
        UserSync.syncUserStats();
    }
}
