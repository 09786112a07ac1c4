package app.dialog;

/**
 * Defers owner.refresh() so it can run as a queued callback.
 */
public class RefreshRunnable2 implements Runnable {

	public final LevelCompleteDialog owner;

	public RefreshRunnable2(LevelCompleteDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refresh();
	}
}
