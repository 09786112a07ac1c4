/*
 * Lists the in-game reward kinds; each constant carries a short code, an image path, and a second
 * image path stored as flyImage, which can match the first, as for booster.
 */
package cn.lorrolix.reward;

/**
 * 游戏内奖励
 */
public enum RewardType {
	coin("coin","interface/rewardCoin","common/coin"),
	booster("BO","interface/rewardBoosterA","interface/rewardBoosterA"),
	unlimitedLife30Min("L30","interface/rewardUnlimitedLife30Min","interface/life"),
	unlimitedLife60Min("L60","interface/rewardUnlimitedLife60Min","interface/life"),
	
	;
	public String code;
	public String image;
	public String flyImage;
	RewardType(String code,String image,String flyImage){
		this.code = code;
		this.image = image;
		this.flyImage = flyImage;
	}
}
