/*
 * Holds static helpers with no state of their own.
 */
package app.resource;

import com.badlogic.gdx.math.MathUtils;

import java.util.Map;

/**
 * Game helpers: a weighted random pick, and whether a level run has met all its targets.
 */
public class GameHelpers {

	/**
	 * Picks a key at random, each with the chance of its weight in the sum of all weights; null
	 * when the weights sum to 0. For {a=1, b=3}, b comes three times as often as a.
	 */
	public static <K> K weightedPick(Map<K, Integer> weights) {
		int total = 0;
		for (Integer w : weights.values()) {
			total += w;
		}
		if (total <= 0) {
			return null;
		}
		// The draw r is 0..total-1, and each key's weight is subtracted in the map's iteration
		// order. For {a=1, b=3}, total is 4: r=0 gives a, and r=1, 2 or 3 gives b.
		int r = MathUtils.random(total - 1);
		for (Map.Entry<K, Integer> e : weights.entrySet()) {
			r -= e.getValue();
			if (r < 0) {
				return e.getKey();
			}
		}
		return null;
	}

	/** Whether every target of the level run is complete (the won test of the per-turn judge). */
	public static boolean allTargetsComplete(model.Progress progress) {
		// With no targets the loop never runs and the method returns true.
		for (pk.elvivik.TargetPair target : progress.targets)
			if (!target.isComplete())
				return false;
		return true;
	}
}
