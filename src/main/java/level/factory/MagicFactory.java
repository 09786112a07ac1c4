/*
 * Maps each MagicType to a new special, creating a fresh instance on every call. Nine types have
 * their own class. Every remaining type falls to DiagonalMagic, the only class that receives the
 * type.
 */
package level.factory;

import app.magic.BigCrossMagic;
import app.magic.ClearMagic;
import app.magic.CrossMagic;
import app.magic.DiagonalMagic;
import app.magic.GridMagic;
import app.magic.HelpMagic;
import app.magic.HorizontalMagic;
import app.magic.SmallCrossMagic;
import app.magic.VerticalMagic;
import app.magic.XCrossMagic;
import board.Magic;
import cn.lorrolix.match3.core.enums.MagicType;

/**
 * Makes the special of a MagicType, not yet linked to an element. Null gives null.
 */
public class MagicFactory {

	public static Magic createMagic(MagicType type) {
		if (type == null) {
			return null;
		}
		switch (type) {
			case horizontal:
				return new HorizontalMagic();
			case vertical:
				return new VerticalMagic();
			case cross:
				return new CrossMagic();
			case grid:
				return new GridMagic();
			case help:
				return new HelpMagic();
			case bigCross:
				return new BigCrossMagic();
			case clear:
				return new ClearMagic();
			case xCross:
				return new XCrossMagic();
			case smallCross:
				return new SmallCrossMagic();
			default:
				return new DiagonalMagic(type);
		}
	}
}
