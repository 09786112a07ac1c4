package cn.lorrolix.petsystem.enums;

/**
 * A pet food; code is what the pet system stores.
 */
public enum FoodType {
	food1("food1");

	public String code;

	FoodType(String code) {
		this.code = code;
	}

	/** The food of this code, or null. */
	public static FoodType getFoodType(String code) {
		for (FoodType t : values()) {
			if (t.code.equals(code)) return t;
		}
		return null;
	}
}
