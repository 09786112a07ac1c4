/*
 * Specialises GameView in one way only: the auto-solver it builds.
 */
package standard;

import app.game.scoring.GroupFinder;
import app.game.scoring.TargetPriorityScorer;
import app.game.view.GameView;
import board.GameContext;

/**
 * The board of a plain level (collect pieces, clear tiles, free binds): the idle hint favours
 * links that serve the targets least done.
 */
public class DefaultGameView extends GameView {
	public DefaultGameView(GameContext context) {
		super(context);
	}

	@Override
	public void initAutoSolver() {
		// Pairs the board's match finder with a scorer built over the same board, so hints are
		// found and ranked against the board's current state.
		autoSolver = new GroupFinder(board.matchFinder, new TargetPriorityScorer(board));
	}
}
