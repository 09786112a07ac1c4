/*
 * Lets code ask a barrier for its single basic colour as an ElementType.
 */
package board;

import cn.lorrolix.match3.core.enums.ElementType;

/**
 * A barrier that carries one basic colour.
 */
public interface ColoredElement {
	ElementType getBasicElement();
}
