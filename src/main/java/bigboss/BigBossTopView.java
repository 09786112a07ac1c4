package bigboss;

import board.GameContext;
import standard.DefaultTopView;

/**
 * The top bar of a big-boss level: the plain bar, its goal the boss's life.
 */
public class BigBossTopView extends DefaultTopView {
	public BigBossTopView(GameContext context) {
		super(context);
	}
}
