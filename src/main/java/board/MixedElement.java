/*
 * Lets a matcher treat an element with several colours as a match for each of them. getTypes and
 * getElementTypes are aliases that return getElements unchanged.
 */
package board;

import cn.lorrolix.match3.core.enums.ElementType;

import java.util.List;

/**
 * An element that carries several basic colours and links with any of them.
 */
public interface MixedElement {
	List<ElementType> getElements();

	default List<ElementType> getTypes() {
		return getElements();
	}

	default List<ElementType> getElementTypes() {
		return getElements();
	}

	/** Free: no lock or covering over it. */
	boolean isFree();

	/** Free of the layers that keep it from linking with an element below. */
	boolean isFreeBelow();
}
