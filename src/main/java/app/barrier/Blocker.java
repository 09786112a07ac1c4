/*
 * Serves as both producer and boss base: the colour and the shown count come from the constructor,
 * and the grouping fields link the four cells of a boss square.
 */
package app.barrier;

import app.element.HardLockElement;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

import java.util.ArrayList;
import java.util.List;

/**
 * A hard-lock producer of one colour (Ah..Eh): text is the count it shows. It is also the base of
 * the two-by-two boss (Animation2): TaskCallback.pairTiles keeps the other three cells of a square
 * in the bottom-left cell's groupMembers, and each of them points to it through groupLeader.
 */
public class Blocker extends AbstractElement {
	public ElementType color;
	public String text;
	public boolean grouped;
	/**
	 * Each instance starts with its own empty list.
	 */
	public List<GameElement> groupMembers = new ArrayList<GameElement>();
	public Blocker groupLeader;

	public Blocker(int x, int y, ElementType type, BoardContext board, int count) {
		super(x, y, type, board);
		// The first character of the code gives the colour, as in BarrierProducerElement.
		this.color = ElementType.getElementType(type.code.substring(0, 1));
		this.text = "" + count;
	}

	@Override
	public void createView() {
		view = new HardLockElement(this);
	}

	@Override
	public GameElement createCopy() {
		// The copy is built with 0 and then takes the current text, so a changed count carries
		// over.
		Blocker copy = new Blocker(posX, posY, type, board, 0);
		copy.text = text;
		copyStateFrom(this, copy);
		return copy;
	}
}
