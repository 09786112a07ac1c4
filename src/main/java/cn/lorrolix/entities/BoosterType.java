/*
 * Fixed catalogue of three boosters. Each holds a code, two image paths, name and description
 * keys, three price tiers and an unlock level. All three constants use the nine-argument
 * constructor.
 */
package cn.lorrolix.entities;

public enum BoosterType {
	/**
	 * Number order is price, price5, price10, then unlockedLevel. For example, boosterA costs 48,
	 * 216 or 336 and unlocks at 4.
	 */
	boosterA("removeOne", "interface/boosterA","interface/rewardBoosterA", "vgame/booster_removeOne", "vgame/booster_removeOne_desc", 48, 216,336, 4),
	boosterB("bomb", "interface/boosterB","interface/rewardBoosterB", "vgame/booster_bomb", "vgame/booster_bomb_desc", 99, 445,690, 7),
	boosterC("cross", "interface/boosterC","interface/rewardBoosterC", "vgame/booster_cross", "vgame/booster_cross_desc", 88, 396,616, 10);
	public String code;
	public String image;
	public String rewardImage;
	public String name;
	public String desc;
	public int price;
	public int price5;
	public int price10;
	public int unlockedLevel;
	
	private BoosterType(String code, String image, String rewardImage, String name, String desc, int price, int price5, int price10, int unlockedLevel){
		this.code = code;
		this.image = image;
		this.rewardImage = rewardImage;
		this.name = name;
		this.desc = desc;
		this.price = price;
		this.price5 = price5;
		this.price10 = price10;
		this.unlockedLevel = unlockedLevel;
	}
	
	/**
	 * Passes image twice, so any constant built this way has rewardImage equal to image.
	 */
	private BoosterType(String code, String image, String name, String desc, int price, int price5, int price10, int unlockedLevel){
		this(code, image, image, name, desc, price, price5, price10, unlockedLevel);
	}
	
	public String getCode() {
		return code;
	}
	public String getDesc() {
		return desc;
	}
	public String getImage() {
		return image;
	}
	public String getName() {
		return name;
	}
	public int getPrice() {
		return price;
	}
	public int getUnlockedLevel() {
		return unlockedLevel;
	}
	
}
