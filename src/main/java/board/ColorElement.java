/*
 * An element whose link colour comes from its type code. It can always be linked, it falls and
 * passes drop slots only when no lock holds it, and createCopy copies it along with its state.
 */
package board;

import app.element.GridElement;
import app.element.MagicEffect;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * An element of one colour (plain elements, helpers). Its colour is the basic type it links as:
 * eleF links with every colour.
 */
public class ColorElement extends GameElement {

	public ColorElement(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board);
	}

	/**
	 * Sets only position and type; no board is attached, and createCopy sets one afterwards.
	 */
	public ColorElement(int x, int y, ElementType type) {
		setGridPosition(x, y);
		this.type = type;
	}

	public ColorElement() {
	}

	/**
	 * The basic colour this element links as: tintA and gridA link as eleA. A type without a
	 * colour is returned as it is.
	 */
	public ElementType getColorType() {
		String code = type.code;
		// Example: "C6" has length 2, 'C' lies in A to F and the second character is '6', so
		// getElementType("C") is returned. "G5" or "C7" keep their own type.
		if (code.length() == 2 && code.charAt(0) >= 'A' && code.charAt(0) <= 'F' && (code.charAt(1) == '5' || code.charAt(1) == '6')) {
			return ElementType.getElementType(code.substring(0, 1));
		}
		return type;
	}

	public ElementType getElementType() {
		// getElementType and getType both give this derived colour, never the raw type field.
		return getColorType();
	}

	/** A coloured element links as its colour. */
	@Override
	public ElementType getType() {
		return getColorType();
	}

	/** A grid element (gridA..gridF) shows its grid; every other colour shows its magic links. */
	@Override
	public void createView() {
		// Every code ending in 6, whatever its length, gets a GridElement view.
		if (type.code.endsWith("6")) {
			view = new GridElement(this);
		} else {
			view = new MagicEffect(this);
		}
	}

	@Override
	public boolean isLinkable() {
		return true;
	}

	/**
	 * A coloured element without a lock on it moves: GridFiller lets it fall into a hole below
	 * (canFall) and through a drop slot (isSpecial). GameElement answers false for both, so
	 * without these nothing fell into cleared cells.
	 */
	@Override
	public boolean canFall() {
		// Either lock stops the fall; the element can fall only when both are null.
		return hardLock == null && softLock == null;
	}

	@Override
	public boolean isSpecial() {
		// Tied to canFall, so a lock also stops the element passing through a drop slot.
		return canFall();
	}

	/**
	 * A coloured piece in a link hits its neighbours that take such a hit (canSwap: a kite, a
	 * barrier of its colour, a covered cell): ExplosionHandler and the connector's press ask this.
	 */
	@Override
	public boolean isFixed() {
		return true;
	}

	@Override
	public GameElement createCopy() {
		// The copy takes the current position and raw type first, then the board, then the state
		// copied by copyStateFrom.
		ColorElement copy = new ColorElement(posX, posY, type);
		copy.setBoard(board);
		copyStateFrom(this, copy);
		return copy;
	}
}
