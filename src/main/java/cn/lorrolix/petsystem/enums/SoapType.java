package cn.lorrolix.petsystem.enums;

/**
 * A pet soap; code is what the pet system stores.
 */
public enum SoapType {
	soap1("soap1", 30);

	public String code;
	/** Minutes until a washed pet is dirty again. */
	public int time;

	SoapType(String code, int time) {
		this.code = code;
		this.time = time;
	}

	/** The soap of this code, or null. */
	public static SoapType getSoapType(String code) {
		for (SoapType t : values()) {
			if (t.code.equals(code)) return t;
		}
		return null;
	}
}
