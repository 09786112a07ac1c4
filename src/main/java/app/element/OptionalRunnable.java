/*
 * Wraps a task and runs it only when one was given; a null task does nothing.
 */
package app.element;

public class OptionalRunnable implements Runnable{
	public final Runnable task;

	public OptionalRunnable(HardLockElement owner, Runnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task != null) {
			task.run();
		}
	}
	
}
