/*
 * Carries the mushroom, goal id and landing point of one flight so the flight has a callback to
 * run; run does nothing with them.
 */
package app.barrier;

import com.badlogic.gdx.math.Vector2;

/**
 * Runs when a cleared mushroom's flight reaches the boss. The boss goal was already counted
 * when the mushroom was cleared, so the landing itself changes nothing.
 */
public class BossFlyCallback implements Runnable {
	public final MushroomBarrier source;
	public final int goalId;
	public final Vector2 target;

	public BossFlyCallback(MushroomBarrier source, int goalId, Vector2 target) {
		this.source = source;
		this.goalId = goalId;
		this.target = target;
	}

	@Override
	public void run() {
	}
}
