/*
 * Only getCallback has to be implemented. Every other method has a default, and the paired names
 * forward to each other, so an implementation can override either name of a pair.
 */
package board;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * What flies from a cleared cell to its goal counter: the actor, where it starts and lands, when
 * it leaves and what runs when it lands. Some targets name the start getPosition and the end
 * getTargetPosition, and index their counter by getId.
 */
public interface FlyTarget {
	default int getIndex() {
		// getIndex falls back to getId, which is 0 by default, so a target that overrides neither
		// maps to counter 0.
		return getId();
	}

	default int getId() {
		return 0;
	}

	Runnable getCallback();

	default Actor getActor() {
		// The default getActor calls createActor each time, which gives null unless overridden.
		return createActor();
	}

	default Actor createActor() {
		return null;
	}

	default float getDelay() {
		return 0;
	}

	default float getProgress() {
		return 0;
	}

	default Vector2 getStartPosition() {
		// The start and end positions fall back to getPosition and getTargetPosition, and both of
		// those are null unless overridden.
		return getPosition();
	}

	default Vector2 getPosition() {
		return null;
	}

	default Vector2 getEndPosition() {
		return getTargetPosition();
	}

	default Vector2 getTargetPosition() {
		return null;
	}
}
