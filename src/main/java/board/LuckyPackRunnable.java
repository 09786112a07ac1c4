/*
 * Assigns the banner's onDone, which chains the top bar's entry and the board's camera sequence,
 * and then shows the banner. The level starts only from inside the camera sequence's end callback.
 */
package board;

/**
 * The start of a level (LevelUi.startPassAnimation): the level banner, then the top bar comes in,
 * the camera sweeps a large board and the pieces drop in; once they lie the goals show and the
 * level controller starts the level.
 */
public class LuckyPackRunnable implements Runnable {
	public LevelUi ui;
	public LuckyPackDialog dialog;

	public LuckyPackRunnable(LevelUi ui, LuckyPackDialog dialog) {
		this.ui = ui;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.onDone = new Runnable() {
			public void run() {
				// onEnter and playEnter run as soon as the banner finishes, before the camera
				// sequence starts.
				ui.topView.onEnter();
				ui.topView.playEnter();
				ui.gameView.startCameraSequence(new Runnable() {
					public void run() {
						// These calls wait for the camera sequence to finish: the bar's onClosed,
						// then onOpen, then the info panel's onStart.
						ui.topView.onClosed();
						ui.topView.onOpen();
						ui.infoPanel.onStart();
						// Play begins: the clock starts and the idle hint may run.
						ui.board.startTime = System.currentTimeMillis();
						// initialized is set last, after startTime, so code that checks it always
						// finds the clock already set.
						ui.board.initialized = true;
					}
				});
			}
		};
		dialog.show();
	}
}
