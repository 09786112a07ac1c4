/*
 * Callers fill in stage, target and x and y, then call start, which does nothing but run the
 * subclass's run.
 */
package board;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Plays a flight on the stage: target tells what flies, from where to where, and what runs when
 * it lands.
 */
public abstract class AnimationRunner {
	public Stage stage;
	public FlyTarget target;
	public float x;
	public float y;

	public abstract void run();

	public void start() {
		run();
	}
}
