/*
 * Plain record; on adoption AdoptNewPetDialog recomputes petCount from the owned pet types and
 * sets lastPetLevel to 1.
 */
package model;

import java.util.Map;

/**
 * The player's pet system as the game keeps it: foods and soaps are counts by type code.
 */
public class PetSystemData {
	public Integer id;
	public Integer userId;
	public int happyValue;
	public int petCount;
	public int lastPetLevel;
	public Map<String, Integer> foods;
	public Map<String, Integer> soaps;
}
