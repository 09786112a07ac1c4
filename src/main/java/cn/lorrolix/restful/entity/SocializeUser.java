/*
 * Carries a player's full server record as a plain bean: identity from the login channel, profile,
 * level and score progress, currencies, purchase flags, the crack flag, play counts and a booster
 * string. Every number is an Integer, which is what lets a partial record send only the fields
 * that are set.
 */
package cn.lorrolix.restful.entity;

/** A player's record in the server's users table. Null fields are not sent. */
public class SocializeUser {
	/**
	 * This is the server key; it is the path of every update and is matched against PKInfo.userId
	 * when PK rankings are joined.
	 */
	private Integer id;
	/**
	 * SocializeUserService.findUser looks a player up by this value, URL-encoded.
	 */
	private String channalUserId;
	private String channalCode;
	private String username;
	private String displayName;
	private Integer gender;
	private Integer passLevel;
	private Integer challengeLevel;
	/**
	 * Rankings sort by score, then by passLevel, both descending, and getUserRankPosition treats a
	 * null score as 0.
	 */
	private Integer score;
	private Integer coin;
	private Integer star;
	private Integer savingCoin;
	private String headPicFileName;
	/**
	 * removeAd, beginnerPack and vip are Integer flags; setVip writes vip alone in a one-field
	 * update.
	 */
	private Integer removeAd;
	private Integer beginnerPack;
	private Integer vip;
	/**
	 * joinUsers treats only the value 1 as flagged, with null and 0 both counting as not flagged,
	 * and setCrack always writes 1 or 0.
	 */
	private Integer crack;
	/**
	 * onlineTime is text, unlike the numeric counters around it.
	 */
	private String onlineTime;
	private Integer succTimes;
	private Integer failTimes;
	private Integer totalTimes;
	private String boosterInfo;

	public Integer getId() { return id; }
	public void setId(Integer id) { this.id = id; }
	public String getChannalUserId() { return channalUserId; }
	public void setChannalUserId(String channalUserId) { this.channalUserId = channalUserId; }
	public String getChannalCode() { return channalCode; }
	public void setChannalCode(String channalCode) { this.channalCode = channalCode; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public Integer getGender() { return gender; }
	public void setGender(Integer gender) { this.gender = gender; }
	public Integer getPassLevel() { return passLevel; }
	public void setPassLevel(Integer passLevel) { this.passLevel = passLevel; }
	public Integer getChallengeLevel() { return challengeLevel; }
	public void setChallengeLevel(Integer challengeLevel) { this.challengeLevel = challengeLevel; }
	public Integer getScore() { return score; }
	public void setScore(Integer score) { this.score = score; }
	public Integer getCoin() { return coin; }
	public void setCoin(Integer coin) { this.coin = coin; }
	public Integer getStar() { return star; }
	public void setStar(Integer star) { this.star = star; }
	public Integer getSavingCoin() { return savingCoin; }
	public void setSavingCoin(Integer savingCoin) { this.savingCoin = savingCoin; }
	public String getHeadPicFileName() { return headPicFileName; }
	public void setHeadPicFileName(String headPicFileName) { this.headPicFileName = headPicFileName; }
	public Integer getRemoveAd() { return removeAd; }
	public void setRemoveAd(Integer removeAd) { this.removeAd = removeAd; }
	public Integer getBeginnerPack() { return beginnerPack; }
	public void setBeginnerPack(Integer beginnerPack) { this.beginnerPack = beginnerPack; }
	public Integer getVip() { return vip; }
	public void setVip(Integer vip) { this.vip = vip; }
	public Integer getCrack() { return crack; }
	public void setCrack(Integer crack) { this.crack = crack; }
	public String getOnlineTime() { return onlineTime; }
	public void setOnlineTime(String onlineTime) { this.onlineTime = onlineTime; }
	public Integer getSuccTimes() { return succTimes; }
	public void setSuccTimes(Integer succTimes) { this.succTimes = succTimes; }
	public Integer getFailTimes() { return failTimes; }
	public void setFailTimes(Integer failTimes) { this.failTimes = failTimes; }
	public Integer getTotalTimes() { return totalTimes; }
	public void setTotalTimes(Integer totalTimes) { this.totalTimes = totalTimes; }
	public String getBoosterInfo() { return boosterInfo; }
	public void setBoosterInfo(String boosterInfo) { this.boosterInfo = boosterInfo; }

	/**
	 * Prints only the id, the channel user id and the display name, leaving out coins and other
	 * progress.
	 */
	public String toString() { return "SocializeUser[id=" + id + ",channalUserId=" + channalUserId + ",displayName=" + displayName + "]"; }
}
