/*
 * Wraps a stored PK record and its user together with the per-battle values a fight needs: the
 * player's side, the pet, and the current and starting hp, from which a percentage is derived.
 */
package cn.lorrolix.pk.core.restful.entities;

import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.restful.entity.SocializeUser;

/**
 * A player in a PK battle or the PK ranking: the PK record, the player, and the battle's own
 * values (side, pet, hp and result), which are not stored on the server.
 */
public class PKInfoUser {
	/** The battle's outcome for this player: the score change it brings. */
	public static class State {
		public int result;
	}

	private final PKInfo pkInfo;
	private final SocializeUser user;
	/**
	 * There is one State per player, created here and held in a final field, so callers write
	 * result into it in place.
	 */
	private final State state = new State();
	private boolean self;
	private boolean teammate;
	private PetType petType;
	private int petLevel;
	private int hp;
	private int startHp;

	public PKInfoUser(PKInfo pkInfo, SocializeUser user) {
		this.pkInfo = pkInfo;
		this.user = user;
	}

	public PKInfo getPkInfo() { return pkInfo; }
	public SocializeUser getUser() { return user; }
	public State getState() { return state; }
	public boolean isSelf() { return self; }
	public void setSelf(boolean self) { this.self = self; }
	public boolean isTeammate() { return teammate; }
	public void setTeammate(boolean teammate) { this.teammate = teammate; }
	public PetType getPetType() { return petType; }
	public void setPetType(PetType petType) { this.petType = petType; }
	public int getPetLevel() { return petLevel; }
	public void setPetLevel(int petLevel) { this.petLevel = petLevel; }
	public int getHp() { return hp; }
	public void setHp(int hp) { this.hp = hp; }
	public void setStartHp(int startHp) { this.startHp = startHp; }

	/** Hp left as a percentage of the start hp. */
	public int getHpPercent() { return startHp > 0 ? hp * 100 / startHp : 0; }
	/**
	 * Nothing caps this at startHp, so hp can rise above it and the percentage above 100.
	 */
	public void incrHp(int n) { hp += n; }
	/** Takes n HP off, not below 0. */
	public void decrHp(int n) { hp = Math.max(hp - n, 0); }
}
