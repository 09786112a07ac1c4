/*
 * Pairs a board cell with a special type, and it is Serializable so it can be saved as part of
 * level data.
 */
package entity;

import cn.lorrolix.match3.core.enums.MagicType;

/**
 * A cell of a helperHolders layer and the special it holds.
 */
public class HelperHolder implements java.io.Serializable {
	public int x;
	public int y;
	public MagicType magicType;

	public HelperHolder(int x, int y, MagicType magicType) {
		this.x = x;
		this.y = y;
		this.magicType = magicType;
	}
}
