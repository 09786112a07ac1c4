/*
 * Models a kite that never leaves the board: isDestroyed is always false, so hits only add steps
 * through onHit. The constructor records the starting cell twice, as gridPos and as the text key
 * posKey. canSwapWithItem lets through only items not marked crushed. parentElement links a pulled
 * kite to the one pulling it. createCopy carries posKey and step, while gridPos is rebuilt from
 * the copy's own cell.
 */
package app.barrier;

import app.element.AnimatedSprite;
import app.ui.actor.SpineActor;
import cn.lorrolix.frame.GameHolder;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;

import java.util.List;

/**
 * A kite (Z37) that walks along its road: posKey names the road (the key of the road that starts
 * on its cell), step the steps it may still take, gridPos where it stands; a kite pulling others
 * holds them in children. Each hit (a link beside it, a blast) gives it one step, and it stays.
 */
public class MoveStepElement extends AbstractElement {
	public String posKey;
	public int step;
	public GridPoint2 gridPos;
	public MoveStepElement parentElement;
	public List<MoveStepElement> children;
	public AnimatedSprite view2;

	public MoveStepElement(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
		gridPos = new GridPoint2(x, y);
		// A kite made at (3, 5) gets gridPos (3, 5) and posKey "3,5".
		posKey = x + "," + y;
	}

	@Override
	public void onHit() {
		// Steps add up one per hit; this method neither caps step nor moves the kite.
		step++;
	}

	/**
	 * A linked piece beside it hits it (ExplosionHandler); a piece its own walk or frozen crush
	 * took (state.crushed, KiteHomeAction/FrozenCrushAction) does not.
	 */
	@Override
	public boolean canSwapWithItem(GameElement item) {
		return !item.state.crushed;
	}

	@Override
	public boolean isDestroyed() {
		return false;
	}

	/** view2 walks ("walk") and stands ("idle"). */
	@Override
	public void createView() {
		// One sprite is stored both as view and as view2, so the code that walks the kite reaches
		// its animations without a cast.
		view = view2 = new AnimatedSprite(this) {
			@Override
			public void loadAnimation() {
				spine = new SpineActor("game/eleKite", GameHolder.get().skeletonRenderer);
				// The skeleton returns to its setup pose before "idle" starts looping on track 0.
				spine.skeleton.setToSetupPose();
				spine.state.setAnimation(0, "idle", true);
			}
		};
	}

	@Override
	public GameElement createCopy() {
		MoveStepElement copy = new MoveStepElement(posX, posY, type, board);
		// A new kite's constructor would build posKey from its own cell, so the key and the
		// pending steps are copied over.
		copy.posKey = posKey;
		copy.step = step;
		copyStateFrom(this, copy);
		return copy;
	}
}
