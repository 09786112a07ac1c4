/*
 * Lists the pet soaps with their stored code, images, bubble size, dirt time and prices for three
 * pack sizes, and maps a stored code back to its soap.
 */
package cn.lorrolix.petsystem.enums;

/**
 * A pet soap; code is what the pet system stores.
 */
public enum SoapType {
	/**
	 * For soap1 the bubble is drawn 60 x 60, the pet is dirty again after 30 minutes, and 1, 5 or
	 * 10 soaps cost 20, 90 or 160 coins.
	 */
	soap1("soap1", "pet/soap1", "pet/bubble1", 60, 60, 30, 20, 90, 160);

	public String code;
	public String imageName;
	/** The image of one bubble the soap leaves on the pet, drawn width x height. */
	public String bubbleImageName;
	public float width, height;
	/** Minutes until a washed pet is dirty again. */
	public int time;
	/** Coins for 1, 5 and 10 soaps (BuySoapDialog). */
	public int price, price5, price10;

	SoapType(String code, String imageName, String bubbleImageName, float width, float height, int time, int price,
			int price5, int price10) {
		this.code = code;
		this.imageName = imageName;
		this.bubbleImageName = bubbleImageName;
		this.width = width;
		this.height = height;
		this.time = time;
		this.price = price;
		this.price5 = price5;
		this.price10 = price10;
	}

	/** The soap of this code, or null. */
	public static SoapType getSoapType(String code) {
		for (SoapType t : values()) {
			if (t.code.equals(code)) return t;
		}
		return null;
	}
}
