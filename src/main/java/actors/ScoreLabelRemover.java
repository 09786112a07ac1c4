/*
 * Holds one label and undoes what its rise changed before returning it to the pool.
 */
package actors;

import com.badlogic.gdx.utils.Pools;

/**
 * Takes a score label off the stage when its rise has played and gives it back to the pool.
 */
public class ScoreLabelRemover implements Runnable {
	public ScoreLabel label;

	public ScoreLabelRemover(ScoreLabel label) {
		this.label = label;
	}

	@Override
	public void run() {
		label.remove();
		// Actions are cleared and alpha and scale set back to 1 before freeing, so the next label
		// taken from the pool starts unfaded and at full size.
		label.clearActions();
		label.getColor().a = 1;
		label.setScale(1);
		Pools.free(label);
	}
}
