/*
 * Pairs a player's pet totals with that player's user record to make one ranking row; both are
 * fixed at construction.
 */
package cn.lorrolix.petsystem.restful.entities;

import cn.lorrolix.restful.entity.SocializeUser;

/** One row of the pet ranking: a player's pet totals with the player. */
public class PetSystemUser {
	private final PetSystem petSystem;
	private final SocializeUser user;

	public PetSystemUser(PetSystem petSystem, SocializeUser user) {
		this.petSystem = petSystem;
		this.user = user;
	}

	public PetSystem getPetSystem() { return petSystem; }
	public SocializeUser getUser() { return user; }
}
