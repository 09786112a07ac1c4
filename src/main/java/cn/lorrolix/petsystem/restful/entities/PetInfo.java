/*
 * Carries one pet's stored state between client and server as a plain bean: its key and owner,
 * name, type and level, and the time values that decide when it gets hungry, gets dirty or
 * finishes an upgrade.
 */
package cn.lorrolix.petsystem.restful.entities;

/** One pet of a player, as stored in the server's pet_info table. */
public class PetInfo {
	/**
	 * id and userId are Integer rather than int, so a pet can be serialised before it has a key or
	 * an owner set.
	 */
	private Integer id;
	private Integer userId;
	private String name;
	private String type;
	/**
	 * level and the time fields below are primitives, so an unset one reads as 0, never null.
	 */
	private int level;
	private long lastFeedTime;
	private long lastWashTime;
	private long willHungryTime;
	private long willDirtyTime;
	private long upgradeTime;
	/**
	 * This is the only int among the timing fields; the other four are long.
	 */
	private int upgradeDifferSeconds;

	public Integer getId() { return id; }
	public void setId(Integer id) { this.id = id; }
	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public long getLastFeedTime() { return lastFeedTime; }
	public void setLastFeedTime(long lastFeedTime) { this.lastFeedTime = lastFeedTime; }
	public long getLastWashTime() { return lastWashTime; }
	public void setLastWashTime(long lastWashTime) { this.lastWashTime = lastWashTime; }
	public long getWillHungryTime() { return willHungryTime; }
	public void setWillHungryTime(long willHungryTime) { this.willHungryTime = willHungryTime; }
	public long getWillDirtyTime() { return willDirtyTime; }
	public void setWillDirtyTime(long willDirtyTime) { this.willDirtyTime = willDirtyTime; }
	public long getUpgradeTime() { return upgradeTime; }
	public void setUpgradeTime(long upgradeTime) { this.upgradeTime = upgradeTime; }
	public int getUpgradeDifferSeconds() { return upgradeDifferSeconds; }
	public void setUpgradeDifferSeconds(int upgradeDifferSeconds) { this.upgradeDifferSeconds = upgradeDifferSeconds; }
}
