/*
 * Carries a player's pet totals as a plain bean: happiness, pet count, last pet level, and the
 * stocks of foods and soaps.
 */
package cn.lorrolix.petsystem.restful.entities;

/** A player's pet totals, as stored in the server's pet_system table. */
public class PetSystem {
	/**
	 * id and userId are Integer so they can stay null, while the int totals read as 0 when unset.
	 */
	private Integer id;
	private Integer userId;
	private int happyValue;
	private int petCount;
	private int lastPetLevel;
	/**
	 * The stocks of foods and of soaps are each packed into one String here, not a list or a map.
	 */
	private String foods;
	private String soaps;

	public Integer getId() { return id; }
	public void setId(Integer id) { this.id = id; }
	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
	public int getHappyValue() { return happyValue; }
	public void setHappyValue(int happyValue) { this.happyValue = happyValue; }
	public int getPetCount() { return petCount; }
	public void setPetCount(int petCount) { this.petCount = petCount; }
	public int getLastPetLevel() { return lastPetLevel; }
	public void setLastPetLevel(int lastPetLevel) { this.lastPetLevel = lastPetLevel; }
	public String getFoods() { return foods; }
	public void setFoods(String foods) { this.foods = foods; }
	public String getSoaps() { return soaps; }
	public void setSoaps(String soaps) { this.soaps = soaps; }
}
