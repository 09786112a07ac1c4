/*
 * A Behavior whose run is DefaultAnimationRunner's flight, applied to its own target and stage.
 */
package animation;

import board.Behavior;

/**
 * The plain flight of DefaultAnimationRunner for pieces (the milk source) whose runner is a Behavior.
 */
public class IdleBehavior extends Behavior {
	@Override
	public void run() {
		DefaultAnimationRunner.fly(this);
	}
}
