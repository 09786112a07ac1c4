/*
 * Adds per-mode behaviour on top of GameView. The mode number picks the hint scorer. The
 * bring-down mode also swaps in its own refill handler and a connector that adds a goal exit to
 * each turn.
 */
package mode;

import app.game.scoring.BonusScorer;
import app.game.scoring.CarrotScorer;
import app.game.scoring.GoalPathScorer;
import app.game.scoring.GroupFinder;
import app.game.scoring.TargetPriorityScorer;
import app.fill.ElementConnector;
import app.game.view.GameView;
import board.GameContext;
import goals.GoalExitAction;
import goals.GoalSpawner;

/**
 * The board of the modes LevelUi numbers: 0 free the binds, 1 carrots, 2 bring the goals down
 * (the refill brings goals in, GoalSpawner; after the pieces land, goals on end cells leave,
 * GoalExitAction), 3 reach a score. Each mode hints with its own scorer.
 */
public class ModeGameView extends GameView {
	public static final int FREE_BIND = 0;
	public static final int CARROT = 1;
	public static final int BRING_DOWN = 2;
	public static final int TARGET_SCORE = 3;
	public int mode;

	public ModeGameView(GameContext context, int mode) {
		super(context);
		this.mode = mode;
		// The controllers are built by GameView's constructor, before mode is set: build the
		// mode's refill, turn steps and hint here.
		if (mode == BRING_DOWN) {
			dropHandler = new GoalSpawner(this);
			playerEventListener = new ElementConnector(this) {
				@Override
				public void addStepActions() {
					super.addStepActions();
					// Added after the standard step actions and skipped once the level is
					// finished, so no goal leaves after the end.
					if (!model.finished)
						actions.add(new GoalExitAction(game));
				}
			};
		}
		// Runs after mode is set, so the scorer matches the mode.
		initAutoSolver();
	}

	@Override
	public void initAutoSolver() {
		// Any mode value other than 1, 2 or 3, FREE_BIND included, hints with
		// TargetPriorityScorer.
		if (mode == CARROT)
			autoSolver = new GroupFinder(board.matchFinder, new CarrotScorer(board));
		else if (mode == BRING_DOWN)
			autoSolver = new GroupFinder(board.matchFinder, new GoalPathScorer(board));
		else if (mode == TARGET_SCORE)
			autoSolver = new GroupFinder(board.matchFinder, new BonusScorer(board));
		else
			autoSolver = new GroupFinder(board.matchFinder, new TargetPriorityScorer(board));
	}
}
