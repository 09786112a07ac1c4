package app.barrier;

import app.element.AnimatedSprite;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;

import java.util.List;

/**
 * A kite (Z37) that walks along its road: posKey names the road, step the steps it may still
 * take, gridPos where it stands; a kite pulling others holds them in children.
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
	}

	@Override
	public GameElement createCopy() {
		MoveStepElement copy = new MoveStepElement(posX, posY, type, board);
		copy.posKey = posKey;
		copy.step = step;
		copyStateFrom(this, copy);
		return copy;
	}
}
