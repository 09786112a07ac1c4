/*
 * play is one more entry point to run, the same as the start inherited from AnimationRunner.
 */
package board;

/**
 * A flight that also plays an effect of its own.
 */
public abstract class Behavior extends AnimationRunner {
	public void play() {
		run();
	}
}
