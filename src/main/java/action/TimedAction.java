/*
 * One class covers several turn steps, chosen by type. The constructor picks a priority that
 * places the step in ElementConnector's queue. execute does the step's work and then passes the
 * shared map on. Types 3 and 4 can instead hand control to a drop or shuffle animation, which
 * resumes the chain later.
 */
package action;

import java.util.Map;

import app.dailycheckin.TaskCallback;
import app.fill.Dispatcher;
import app.fill.ElementConnector;
import app.fill.GridFiller;
import app.game.view.GameView;
import app.hint.ActionBase;
import board.LevelBoard;

/**
 * The steps ElementConnector queues by a number. Type 1 is the per-turn judge (won, out of moves
 * or go on, GameView.checkGameResult); type 3, the last end step, lets the refilled pieces fall;
 * type 4, the last step of a turn, readies the board for input and shuffles it when no link is
 * possible. Types 6 and 8 are steps whose work is not known: they pass on.
 */
public class TimedAction extends ActionBase {
	public int type;

	/**
	 * Priorities follow the order of the add calls: 8 and 3 are end actions (after the end step
	 * 25 and after the refill at 50), 6 comes after the hint finder (2800), 1 between the tutorial
	 * step (10200) and the turn reset (10300), 4 after the reset.
	 */
	public TimedAction(GameView game, int type) {
		super(game);
		this.type = type;
		// Any type not named here, type 8 included, gets 25; for example, type 6 gets 2900.
		priority = type == 1 ? 10250 : type == 3 ? 60 : type == 4 ? 10400 : type == 6 ? 2900 : 25;
	}

	@Override
	public void execute(final Map<String, Object> map, final TaskCallback callback) {
		LevelBoard board = this.board;
		if (type == 4)
			// The turn is over (ExplosionHandler.explode2 cleared the flag): the board takes the
			// player's boosters (isIdle) and shows the idle hint again.
			board.initialized = true;
		// Type 4 gets here after setting initialized, so the flag is set even when a shuffle
		// follows.
		if (type == 1) {
			game.checkGameResult();
		} else if (type == 3) {
			// ElementState 2 has just filled the board. The last landing (or, with nothing to
			// move, advanceState at once) queues the turn's steps, the judge among them.
			if (!((GridFiller) game.dropHandler).playDropAnimations()) {
				((ElementConnector) game.playerEventListener).advanceState();
			}
			// The chain is not continued here; the drop's landing or advanceState carries it on.
			return;
		} else if (type == 4 && !board.finished && !board.waitingForFall
				&& !board.matchFinder.hasMatchTriple(board.cells, board.scrollX, board.visibleEndX, board.scrollY, board.visibleEndY)) {
			// advanceState runs onFinish once the shuffled pieces have landed on a board with a
			// link, and shuffles again otherwise.
			board.onFinish = new Runnable() {
				@Override
				public void run() {
					callback.nextCallback(map);
				}
			};
			// onFinish is stored before the shuffle starts, so it is in place whenever the shuffle
			// ends.
			new Dispatcher(game).dispatch();
			// Returning without nextCallback holds the turn until the shuffled board has a link.
			return;
		}
		callback.nextCallback(map);
	}
}
