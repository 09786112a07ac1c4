/*
 * gifts is a List<Object> because it holds values of two different enum types.
 */
package model;

import java.util.List;

/**
 * Gifts waiting for the player (FoodType and SoapType values) and when gifts were last received.
 */
public class PendingGiftData {
	public List<Object> gifts;
	public long lastReceiveTime;
}
