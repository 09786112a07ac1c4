/*
 * Turns scene2d input on one piece into the element's link calls for press, drag-over and release.
 * The board's idle check decides whether a press is taken at all.
 */
package board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * A piece's touches, as the player draws a link: pressing it starts the link (removeFromGroup, the
 * connector's onHit), a touch dragged onto it enters it (addToGroup, onMiss) and the release ends
 * the link (moveInGroup, onFinish). The stage fires enter for a touched pointer as it moves; the
 * mouse hovering (pointer -1) enters nothing. Only an idle board takes a press: a link drawn while
 * pieces fall or shuffle held pieces the explosion skips, so its combo never cleared and the turn
 * never ended.
 */
public class ElementTouchListener extends InputListener {
	public GameElement element;

	public ElementTouchListener(GameElement element) {
		this.element = element;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning false turns the touch down, so this listener never receives its touchUp and
		// the release does not call moveInGroup.
		if (!element.grid.isIdle())
			return false;
		element.removeFromGroup();
		return true;
	}

	@Override
	public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
		// Example: a finger dragged onto the piece arrives with pointer 0 and adds it, while a
		// hovering mouse arrives with -1 and adds nothing.
		if (pointer >= 0) {
			element.addToGroup();
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Reached only for a press whose touchDown returned true.
		element.moveInGroup();
	}
}
