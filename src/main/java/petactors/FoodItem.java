/*
 * Counts a food type's stock through PetManager; type is still null during the super constructor's
 * refresh, which is why that case gives zero.
 */
package petactors;

import cn.lorrolix.petsystem.enums.FoodType;

import pet.PetManager;

public class FoodItem extends BaseItem {
	public FoodType type;

	public FoodItem(FoodType type) {
		super(type.imageName);
		this.type = type;
		refresh();
	}

	@Override
	public int loadCount() {
		return type == null ? 0 : PetManager.getInstance().getFoodCount(type);
	}
}
