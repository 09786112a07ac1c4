/*
 * Uses the default top bar and adds a full refresh of its goal actors.
 */
package findmaps;

import board.GameContext;
import cn.lorrolix.roleui.TargetActor;
import standard.DefaultTopView;

/**
 * The top bar of a find-the-maps level: the plain bar, its goal the maps left.
 */
public class FindMapsTopView extends DefaultTopView {
	public FindMapsTopView(GameContext context) {
		super(context);
	}

	/** Redraws what is left of each goal shown (after found maps landed). */
	public void refresh(int index) {
		// The index is not used, and every active goal actor is redrawn.
		for (TargetActor actor : active)
			actor.refreshView();
	}
}
