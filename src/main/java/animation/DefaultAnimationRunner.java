/*
 * One static flight shared by runner kinds: fly reads the target's actor, callback, positions and
 * delay, and builds a single action sequence on the actor.
 */
package animation;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import board.AnimationRunner;
import board.FlyTarget;

/**
 * Flies the target's actor from its start to its end position on the stage after its delay, then
 * runs the target's callback and removes the actor (a removed actor acts no more, so the callback
 * comes first). With no actor or no stage the callback runs at once.
 */
public class DefaultAnimationRunner extends AnimationRunner {
	/** Seconds a flight takes. */
	public static final float DURATION = 0.5f;

	@Override
	public void run() {
		fly(this);
	}

	public static void fly(AnimationRunner runner) {
		FlyTarget target = runner.target;
		Actor actor = target.getActor();
		Runnable callback = target.getCallback();
		Vector2 start = target.getStartPosition();
		Vector2 end = target.getEndPosition();
		// If any piece is missing the flight is skipped, but the callback still runs, so code
		// waiting on it is not left hanging.
		if (actor == null || runner.stage == null || start == null || end == null) {
			if (callback != null)
				callback.run();
			return;
		}
		// Start and end are centres: an actor 40 wide that starts at x 100 is placed at 80.
		actor.setPosition(start.x - actor.getWidth() / 2, start.y - actor.getHeight() / 2);
		runner.stage.addActor(actor);
		actor.addAction(Actions.sequence(Actions.delay(target.getDelay()),
				Actions.moveTo(end.x - actor.getWidth() / 2, end.y - actor.getHeight() / 2, DURATION, Interpolation.pow2In),
				Actions.run(callback == null ? new Runnable() {
					// Used when there is no callback, because RunnableAction calls run on whatever
					// it holds.
					public void run() {
					}
				} : callback), Actions.removeActor()));
	}
}
