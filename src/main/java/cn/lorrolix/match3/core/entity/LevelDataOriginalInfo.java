/*
 * Stores the nine string fields that LevelDataDefinition keeps as originalInfo, with plain getters
 * and setters and no parsing or checks. Four of them share names with list- and map-typed fields
 * of LevelDataDefinition: bigBossBeatTypes, bigBossHps, bigBossBadChance and bossBadChance.
 */
package cn.lorrolix.match3.core.entity;

import java.io.Serializable;

/**
 * 原始元数据
 *
 */
public class LevelDataOriginalInfo implements Serializable{

	/**
	 * Every field starts null and stays null until its setter runs. Because no getter substitutes
	 * a default, readers must handle null.
	 */
	private String target;
	private String chance;
	private String scores;
	private String seqs;
	private String specialInfo;
	/**
	 * Held as a single string here, whereas the field of the same name in LevelDataDefinition is a
	 * list.
	 */
	private String bigBossBeatTypes;
	private String bigBossHps;
	/**
	 * Held as a string here, whereas LevelDataDefinition stores a map under the same name.
	 */
	private String bigBossBadChance;
	private String bossBadChance;
	
	
	public String getBigBossBadChance() {
		return bigBossBadChance;
	}

	public void setBigBossBadChance(String bigBossBadChance) {
		this.bigBossBadChance = bigBossBadChance;
	}

	public String getBossBadChance() {
		return bossBadChance;
	}

	public void setBossBadChance(String bossBadChance) {
		this.bossBadChance = bossBadChance;
	}

	public String getBigBossBeatTypes() {
		return bigBossBeatTypes;
	}

	public void setBigBossBeatTypes(String bigBossBeatTypes) {
		this.bigBossBeatTypes = bigBossBeatTypes;
	}

	public String getBigBossHps() {
		return bigBossHps;
	}

	public void setBigBossHps(String bigBossHps) {
		this.bigBossHps = bigBossHps;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getChance() {
		return chance;
	}

	public void setChance(String chance) {
		this.chance = chance;
	}

	public String getScores() {
		return scores;
	}

	public void setScores(String scores) {
		this.scores = scores;
	}

	public String getSeqs() {
		return seqs;
	}

	public void setSeqs(String seqs) {
		this.seqs = seqs;
	}

	public String getSpecialInfo() {
		return specialInfo;
	}

	public void setSpecialInfo(String specialInfo) {
		this.specialInfo = specialInfo;
	}
	
}
