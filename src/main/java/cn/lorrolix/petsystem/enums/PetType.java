/*
 * Maps each of three fixed constants to a code, an image path, a background path and an index, and
 * finds a constant by its code or by its index.
 */
package cn.lorrolix.petsystem.enums;

public enum PetType {

	petA("petA","pet/petA","pet/petBgA",0),
	petB("petB","pet/petB","pet/petBgB",1),
	petC("petC","pet/petC","pet/petBgC",2);
	public String code;
	public String image;
	public String imageBg;
	public int index;
	PetType(String code, String image, String imageBg,int index) {
		this.code = code;
		this.image = image;
		this.imageBg = imageBg;
		this.index = index;
	}

	/**
	 * Scans values() in order and returns null when nothing matches; a null code also gives null
	 * because equals(null) is false.
	 */
	public static PetType getPetType(String code) {
		PetType[] values = PetType.values();
		for (PetType petType : values) {
			if (petType.code.equals(code)) return petType;
		}
		return null;
	}

	public static PetType getPetType(int index) {
		PetType[] values = PetType.values();
		for (PetType petType : values) {
			if (petType.index==index) return petType;
		}
		return null;
	}
}
