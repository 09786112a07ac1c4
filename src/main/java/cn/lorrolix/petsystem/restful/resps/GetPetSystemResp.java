/*
 * Gives the JSON reader a target for a PetSystem query reply and exposes only the records list.
 */
package cn.lorrolix.petsystem.restful.resps;

import cn.lorrolix.petsystem.restful.entities.PetSystem;

import java.util.List;

/** The server's reply to a PetSystem query: {"records":[...]}. */
public class GetPetSystemResp {
	private List<PetSystem> records;

	public List<PetSystem> getRecords() { return records; }
}
