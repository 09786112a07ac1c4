/*
 * Adds no behaviour of its own; everything comes from DefaultTopView.
 */
package mode;

import board.GameContext;
import standard.DefaultTopView;

/**
 * The top bar of a free-the-binds level: the plain bar, its goal the binds left.
 */
public class FreeBindTopView extends DefaultTopView {
	public FreeBindTopView(GameContext context) {
		super(context);
	}
}
