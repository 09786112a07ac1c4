package app.element;

import board.GameElement;

/**
 * The big boss's view as the boss steps drive it (Animation2.behavior): spine plays idle,
 * badSmile, doBad and fly; active is true while the boss may move; phase is 1 after the bad smile
 * and 0 after doBad or a jump.
 */
public class BossBehavior extends UsableElement {
	public boolean active;
	public int phase;

	public BossBehavior(GameElement element) {
		super(element);
	}
}
