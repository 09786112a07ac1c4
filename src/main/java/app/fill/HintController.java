/*
 * Holds the last scheduled action as callback and applies a booster to a tapped piece. track scans
 * the visible window and collects the pieces the booster code reaches. It then spends one booster,
 * explodes those pieces as a combo and runs the held callback. reset clears it.
 */
package app.fill;

import java.util.ArrayList;
import java.util.List;

import app.game.view.GameView;
import app.listener.StageListener;
import board.GameElement;
import board.LevelBoard;
import cn.lorrolix.entities.BoosterType;

/**
 * The single-player boosters: the booster chosen in the booster bar (BoosterPanel) waits for the
 * player's tap on a piece (ElementConnector.onFinish), is spent, then clears removeOne that piece,
 * bomb the piece and its eight neighbours, cross its row and column. The cleared pieces explode as a bonus combo, which uses
 * no move.
 */
public class HintController implements StageListener {
	public GameView game;
	public Runnable callback;

	public HintController(GameView game) {
		this.game = game;
	}

	@Override
	public void scheduleAction(String actionType, Runnable action) {
		// Only one action is held: a later schedule replaces the earlier one, and actionType is
		// ignored.
		callback = action;
	}

	@Override
	public void scheduleRepeat(String actionType, Runnable action) {
		scheduleAction(actionType, action);
	}

	@Override
	public void showMessage(GameElement element, String message) {
		element.showFloatingText(message);
	}

	public void reset() {
		callback = null;
	}

	/** Applies booster code to the tapped item; the callback given with the booster runs after. */
	public void track(GameElement item, String code) {
		LevelBoard board = game.board;
		List<GameElement> items = new ArrayList<GameElement>();
		for (int y = board.scrollY; y < board.visibleEndY; y++) {
			for (int x = board.scrollX; x < board.visibleEndX; x++) {
				GameElement e = board.getItem(x, y);
				int dx = Math.abs(x - item.posX), dy = Math.abs(y - item.posY);
				// Example, a tap at (3,4): every code takes (3,4). boosterB also takes x 2..4, y
				// 3..5. boosterC takes column 3 and row 4. Only cells in the visible window count.
				if (e != null && (e == item || (BoosterType.boosterB.code.equals(code) && dx <= 1 && dy <= 1)
						|| (BoosterType.boosterC.code.equals(code) && (dx == 0 || dy == 0))))
					items.add(e);
			}
		}
		// callback is read before useBooster and explode, so the action held at the tap runs even
		// if those calls schedule a new one.
		Runnable done = callback;
		game.context.getBoosterPanel().useBooster(code, 1);
		game.explode(board.addCombo(items, true));
		if (done != null)
			done.run();
	}
}
