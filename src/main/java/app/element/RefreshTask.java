/*
 * When run, refreshes the owning hard lock's label text.
 */
package app.element;

public class RefreshTask implements Runnable{
	public final HardLockElement owner;

	public RefreshTask(HardLockElement owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshLabel();
	}
	
}
