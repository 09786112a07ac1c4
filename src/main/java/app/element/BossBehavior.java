/*
 * Boss view: loadAnimation makes a looping "idle" skeleton from "game/eleBoss". draw skips every
 * boss element whose Blocker grouped flag is false, so only grouped ones show it.
 */
package app.element;

import app.barrier.Blocker;
import app.ui.actor.SpineActor;
import board.GameElement;
import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * The board boss's view as the boss steps drive it (Animation2.behavior): spine plays idle,
 * badSmile, idle2, doBad and fly; active is true while the boss may move; phase is 1 after the bad
 * smile and 0 after doBad or a jump. Only the square's leader draws: its skeleton covers the four
 * cells.
 */
public class BossBehavior extends UsableElement {
	public boolean active;
	public int phase;

	public BossBehavior(GameElement element) {
		super(element);
	}

	@Override
	public void loadAnimation() {
		spine = new SpineActor("game/eleBoss", GameHolder.get().skeletonRenderer);
		spine.setAnimation("idle", true);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The cast assumes the element is a Blocker; any other element throws ClassCastException
		// here.
		if (((Blocker) element).grouped) {
			super.draw(batch, parentAlpha);
		}
	}
}
