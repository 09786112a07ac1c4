/*
 * Wraps a later call to dialog.hide(callback), so that hiding a dialog can be passed anywhere a
 * Runnable is expected.
 */
package app.dialog;

public class HideRunnable implements Runnable {

	public final HideableDialog dialog;

	public final Runnable callback;

	public HideRunnable(HideableDialog dialog, Runnable callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void run() {
		dialog.hide(callback);
	}
}
