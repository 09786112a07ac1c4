/*
 * Carries a player's PK record as a plain bean; every field is an Integer, so any of them can be
 * left null.
 */
package cn.lorrolix.pk.core.restful.entities;

/** A player's PK record in the server's pk_info table. */
public class PKInfo {
	private Integer id;
	private Integer userId;
	private Integer score;
	private Integer playTimes;

	public Integer getId() { return id; }
	public void setId(Integer id) { this.id = id; }
	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
	public Integer getScore() { return score; }
	public void setScore(Integer score) { this.score = score; }
	public Integer getPlayTimes() { return playTimes; }
	public void setPlayTimes(Integer playTimes) { this.playTimes = playTimes; }

	/**
	 * Prints all four fields, which PKInfoService writes to its debug log before a save or update.
	 */
	public String toString() { return "PKInfo[id=" + id + ",userId=" + userId + ",score=" + score + ",playTimes=" + playTimes + "]"; }
}
