/*
 * Creates one PetTypeItem per type, left to right, keeps them in items and passes refresh and
 * selection on to each.
 */
package petactors;

import java.util.ArrayList;
import java.util.List;

import cn.lorrolix.petsystem.enums.PetType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** The pet types in a row (pet screen, and VsPetDialog's choice of the pet for PK). */
public class PetItemsGroup extends Group {
	public List<PetTypeItem> items = new ArrayList<PetTypeItem>();

	public PetItemsGroup(List<PetType> types) {
		float x = 0;
		for (PetType type : types) {
			PetTypeItem item = new PetTypeItem(type);
			item.setPosition(x, 0);
			addActor(item);
			items.add(item);
			x += item.getWidth() + 20;
		}
		// The width is each 110-wide item plus a 20-pixel gap, less the last gap. Three types give
		// 3 × 130 − 20 = 370, and no types give 0.
		setSize(Math.max(0, x - 20), 110);
		setTouchable(Touchable.childrenOnly);
	}

	public PetItemsGroup(List<PetType> types, float x, float y) {
		this(types);
		setPosition(x, y);
	}

	public void refresh() {
		for (PetTypeItem item : items) {
			item.refresh();
		}
	}

	/** Frames the item of that type only. */
	public void selectPet(PetType type) {
		for (PetTypeItem item : items) {
			// Enum identity is compared, so passing null clears every frame.
			item.setSelected(item.petType == type);
		}
	}
}
