/*
 * Shows the coin and star items after refreshing their values, so they appear with current
 * numbers.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.ui.BuildRoomPanel;

public class ShowPanelsRunnable implements Runnable {
    public final BuildRoomPanel buildRoom;
	
	public ShowPanelsRunnable(BuildRoomPanel buildRoom) {
        this.buildRoom = buildRoom;
	}

	public void run() {
        buildRoom.refreshCoinAndStar();
        buildRoom.coinItem.show();
        buildRoom.starItem.show();
	}
}
