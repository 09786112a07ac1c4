package board;

import app.dialog.PauseDialog;

/**
 * The top bar's settings button in a level: opens the pause dialog (music, sound, retry, quit).
 */
public class CardUpdateRunnable implements Runnable {
	public LevelUi ui;

	public CardUpdateRunnable(LevelUi ui) {
		this.ui = ui;
	}

	@Override
	public void run() {
		if (!ui.map.gameOver)
			new PauseDialog(ui.map).build(ui.stage);
	}
}
