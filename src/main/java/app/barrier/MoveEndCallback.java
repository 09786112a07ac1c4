/*
 * A deferred step that adds a new element built from params at its column and row on the owner's
 * board. It restarts that element's spine into a one-shot move animation followed by a looping
 * idle, then runs the optional follow-up callback.
 */
package app.barrier;

import java.util.Map;

import app.element.AnimatedSprite;
import app.element.DevourerElement;
import app.game.view.GameView;
import app.ui.actor.SpineActor;
import board.BoardContext;

public class MoveEndCallback implements Runnable {

	public final Devourer owner;
	public final int col;
	public final int row;
	public final Map params;
	public final Runnable callback;

	public MoveEndCallback(Devourer owner, int col, int row, Map params, Runnable callback) {
		this.owner = owner;
		this.col = col;
		this.row = row;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void run() {
		BoardContext board = this.owner.board;
		int posX = this.col;
		int posY = this.row;
		Map params = this.params;

		// The board must be a GameView and params must build a Devourer; otherwise the casts throw
		// ClassCastException.
		Devourer devourer = (Devourer) ((GameView) board).createAndAddElement(posX, posY, params);
		AnimatedSprite view = (DevourerElement) devourer.view;
		SpineActor animation = view.actor;
		animation.skeleton.setToSetupPose();
		animation.animationState.setAnimation(0, "move", false);
		view.actor.addAnimation(0, "idle", true, 0f);
		if (this.callback != null) {
			callback.run();
		}
	}
}
