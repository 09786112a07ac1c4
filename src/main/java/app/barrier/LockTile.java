/*
 * Keeps the stack's layer count in variant: the constructor turns the type into a layer count and
 * a rabbit flag, onHit takes layers off, and isDestroyed reports the last layer. getScoreValue
 * looks up the carrot goal through the board's rule handler, and createActor builds the actor that
 * carries the carrot. createCopy has to set layers, flip and carrot again, because the constructor
 * would rebuild them from the type.
 */
package app.barrier;

import app.element.HayStackElement;
import app.game.view.GameView;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.PassConditionType;
import level.data.ActorFactory;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A hay stack of one to three layers (Z51..Z53; Z54..Z56 hide a rabbit): variant is the layer
 * count. A stack with a rabbit holds a carrot (hasCarrot), one of the carrots the level's "carrot"
 * target counts (LevelDataReader counts the rabbit stacks).
 */
public class LockTile extends AbstractElement {
	public int variant;
	public boolean rabbit;
	public boolean hasCarrot;
	public boolean flipped;

	public LockTile(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
		rabbit = type == ElementType.rabbitHayStack || type == ElementType.rabbitHayStack2 || type == ElementType.rabbitHayStack3;
		// The two- and three-layer types, plain or rabbit, give 2 and 3; every other type, e.g.
		// hayStack or rabbitHayStack, gives one layer.
		variant = (type == ElementType.hayStack2 || type == ElementType.rabbitHayStack2) ? 2
				: ((type == ElementType.hayStack3 || type == ElementType.rabbitHayStack3) ? 3 : 1);
		hasCarrot = rabbit;
	}

	/** A link beside the stack hits it (ExplosionHandler asks its linked neighbours canSwap). */
	@Override
	public boolean canSwapWithItem(GameElement item) {
		return true;
	}

	/** Each hit takes one layer; the hit on the last layer clears the stack (isDestroyed). */
	@Override
	public void onHit() {
		// variant never drops below 1 here: a three-layer stack goes to 2 and then 1 after two
		// hits, and from 1 isDestroyed already returns true.
		if (variant > 1) {
			variant--;
			((HayStackElement) view).resetIdleAnimation();
		}
	}

	@Override
	public boolean isDestroyed() {
		return variant <= 1;
	}

	/** A cleared stack's carrot is found: it counts toward the carrot target. */
	@Override
	public int getScoreValue() {
		// The board is cast to GameView to reach the rule handler; when scoreable or hasCarrot is
		// false the result is 0.
		return scoreable && hasCarrot ? ((GameView) board).context.getRuleHandler().findGoal(PassConditionType.carrot.type) : 0;
	}

	/** The carrot flies to the top bar. */
	@Override
	public Actor createActor() {
		Actor actor = ActorFactory.create(PassConditionType.carrot.type);
		// The actor takes the element's own width and height.
		actor.setSize(getWidth(), getHeight());
		return actor;
	}

	@Override
	public void createView() {
		view = new HayStackElement(this);
	}

	@Override
	public boolean isObstacle() {
		return true;
	}

	@Override
	public GameElement createCopy() {
		LockTile copy = new LockTile(posX, posY, type, board);
		// The constructor resets variant and hasCarrot from the type, so both are set again here;
		// otherwise the copy would lose layers already taken off and a carrot already used.
		copy.flipped = flipped;
		copy.variant = variant;
		copy.hasCarrot = hasCarrot;
		copyStateFrom(this, copy);
		return copy;
	}
}
