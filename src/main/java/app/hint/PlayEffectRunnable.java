/*
 * Wraps a Behavior so its play() runs when a scene2d run action fires.
 */
package app.hint;

import board.Behavior;

public class PlayEffectRunnable implements Runnable {
	
	public final Behavior effect;

	public PlayEffectRunnable(HiddenObjectAction owner, Behavior effect){
		this.effect = effect;
	}

	@Override
	public void run() {
		this.effect.play();
	}

}
