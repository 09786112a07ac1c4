/*
 * Gives the JSON reader a target for a PetInfo query reply and exposes only the records list.
 */
package cn.lorrolix.petsystem.restful.resps;

import cn.lorrolix.petsystem.restful.entities.PetInfo;

import java.util.List;

/** The server's reply to a PetInfo query: {"records":[...]}. */
public class GetPetInfoResp {
	private List<PetInfo> records;

	public List<PetInfo> getRecords() { return records; }
}
