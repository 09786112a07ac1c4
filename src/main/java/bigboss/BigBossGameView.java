package bigboss;

import app.game.scoring.BigBossScorer;
import app.game.scoring.GroupFinder;
import app.game.view.GameView;
import board.GameContext;

/**
 * The board of a big-boss level: the idle hint favours links that hurt the boss.
 */
public class BigBossGameView extends GameView {
	public BigBossGameView(GameContext context) {
		super(context);
	}

	@Override
	public void initAutoSolver() {
		autoSolver = new GroupFinder(board.matchFinder, new BigBossScorer(board));
	}
}
