/*
 * Plain record. AdoptNewPetDialog fills its time fields with System.currentTimeMillis(), so they
 * are milliseconds since the epoch; upgradeDifferSeconds is in seconds.
 */
package model;

import cn.lorrolix.petsystem.enums.PetType;

/**
 * A pet as the game keeps it; PetManager converts it to and from the server's PetInfo.
 */
public class PetData {
	public Integer id;
	public Integer userId;
	public String name;
	public PetType type;
	public int level;
	public long lastFeedTime;
	public long lastWashTime;
	public long willHungryTime;
	public long willDirtyTime;
	public int upgradeDifferSeconds;
	public long upgradeTime;
}
