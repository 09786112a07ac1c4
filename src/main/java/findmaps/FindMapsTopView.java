package findmaps;

import board.GameContext;
import standard.DefaultTopView;

/**
 * The top bar of a find-the-maps level: the plain bar, its goal the maps left.
 */
public class FindMapsTopView extends DefaultTopView {
	public FindMapsTopView(GameContext context) {
		super(context);
	}
}
