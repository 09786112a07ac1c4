/*
 * Lists the pet foods with their stored code, image and hunger time, and maps a stored code back
 * to its food.
 */
package cn.lorrolix.petsystem.enums;

/**
 * A pet food; code is what the pet system stores.
 */
public enum FoodType {
	food1("food1", "pet/food1", 60);

	public String code;
	public String imageName;
	/** Minutes until a fed pet is hungry again. */
	public int time;

	FoodType(String code, String imageName, int time) {
		this.code = code;
		this.imageName = imageName;
		this.time = time;
	}

	/** The food of this code, or null. */
	public static FoodType getFoodType(String code) {
		// This is a linear scan, and equals never matches a null code, so a null or unknown code
		// falls through to null.
		for (FoodType t : values()) {
			if (t.code.equals(code)) return t;
		}
		return null;
	}
}
