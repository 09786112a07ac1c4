/*
 * A Runnable that plays the coin sound and adds one to the dialog's star item each time it runs.
 */
package app.dialog;

import app.resource.SoundManager;

public class PlayCoinSoundTask implements Runnable{
	public final SuccessDialog view;

	public PlayCoinSoundTask(SuccessDialog view) {
		this.view = view;
	}
	@Override
	public void run() {SoundManager.playSound("common/sound.coin");view.starItem.addValue(1);}
}
