/*
 * Pairs each upgrade speed-up with its minutes and coin price.
 */
package cn.lorrolix.petsystem.enums;

/**
 * A speed-up of the pet's upgrade wait (SpeedPetDialog): minutes taken off and its price in coins
 * (plus15Min is paid by watching an ad).
 */
public enum SpeedType {
	/**
	 * plus1Day is 24 * 60 = 1440 minutes for 500 coins, and plus15Min has a coin price of 0.
	 */
	plus15Min(15, 0), plus30Min(30, 20), plus1Hour(60, 35), plus1Day(24 * 60, 500);

	public int minutes;
	public int price;

	SpeedType(int minutes, int price) {
		this.minutes = minutes;
		this.price = price;
	}
}
