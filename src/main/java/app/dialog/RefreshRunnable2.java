/*
 * Lets owner.refresh() be passed as a callback wherever a Runnable is expected.
 */
package app.dialog;

public class RefreshRunnable2 implements Runnable {

	public final LevelPassDialog owner;

	public RefreshRunnable2(LevelPassDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refresh();
	}
}
