/*
 * A goal piece that moves like a colour piece while it is unlocked. When scoreable, it counts
 * toward the level's bring-down goal instead of its own code.
 */
package app.barrier;

import app.element.GoalElement;
import board.BoardContext;
import app.game.view.GameView;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.PassConditionType;

/**
 * A goal piece (Z4) that is brought down to the bottom; value names its skin.
 */
public class BlockElement extends AbstractElement {
	public String value = "default";

	public BlockElement(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
	}

	@Override
	public void createView() {
		view = new GoalElement(this);
	}

	/** A goal falls like a coloured piece (ColorElement): straight and diagonally, unless locked. */
	@Override
	public boolean canFall() {
		return hardLock == null && softLock == null;
	}

	@Override
	public boolean isSpecial() {
		// A locked goal therefore reports itself as not special.
		return canFall();
	}

	/** A goal leaving the board counts toward the bring-down target ("goal"), not its code Z4. */
	@Override
	public int getScoreValue() {
		// The board must be a GameView for this cast to work; an element not marked scoreable
		// counts 0.
		return scoreable ? ((GameView) board).context.getRuleHandler().findGoal(PassConditionType.bringDown.type) : 0;
	}

	@Override
	public GameElement createCopy() {
		BlockElement copy = new BlockElement(posX, posY, type, board);
		// value is not a constructor argument, so without this line the copy would show "default".
		copy.value = value;
		copyStateFrom(this, copy);
		return copy;
	}
}
