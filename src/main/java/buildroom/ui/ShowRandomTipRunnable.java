package buildroom.ui;

import com.badlogic.gdx.math.MathUtils;

import cn.lorrolix.buildroom.ui.BuildRoomPanel;
import role.RoleActor;

public class ShowRandomTipRunnable implements Runnable {
    public final RoleActor label;
	
	public ShowRandomTipRunnable(BuildRoomPanel buildRoom, RoleActor label) {
        this.label = label;
	}

	public void run() {
		// MathUtils.random(int, int) includes both ends, so any index from 0 to length-1 can be
		// picked.
		label.showTip(RoleActor.tips[MathUtils.random(0, RoleActor.tips.length-1)], 1.5f);
	}
}
