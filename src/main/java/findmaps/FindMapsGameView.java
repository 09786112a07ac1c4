package findmaps;

import app.game.view.GameView;
import board.GameContext;

/**
 * The board of a find-the-maps level: the maps lie under the tiles the links clear.
 */
public class FindMapsGameView extends GameView {
	public FindMapsGameView(GameContext context) {
		super(context);
	}
}
