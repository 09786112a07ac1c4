/*
 * Runs when the settings button fires. Unless the game is over, it builds the pause dialog on the
 * level's stage, wires its restart callback to go home and its next callback to show the level's
 * pass dialog.
 */
package board;

import account.AccountManager;
import app.dialog.LevelPassDialog;
import app.dialog.PauseDialog;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;

/**
 * The top bar's settings button in a level: opens the pause dialog (music, sound, retry, quit).
 * Once confirmed, quit goes home and retry opens the level's start dialog again, as after a
 * failed level (the life the level took stays spent).
 */
public class CardUpdateRunnable implements Runnable {
	public LevelUi ui;

	public CardUpdateRunnable(LevelUi ui) {
		this.ui = ui;
	}

	@Override
	public void run() {
		// Once gameOver is set, the button opens nothing.
		if (!ui.board.gameOver) {
			PauseDialog dialog = new PauseDialog(ui.board).build(ui.stage);
			dialog.restartCallback = new Runnable() {
				public void run() {
					AccountManager.openHome();
				}
			};
			dialog.nextCallback = new Runnable() {
				public void run() {
					// The level data is read again for the current levelNumber each time this
					// callback runs.
					new LevelPassDialog(new LevelDataReaderAgent().getLevelData(ui.board.levelNumber), false).build(ui.stage);
				}
			};
		}
	}
}
