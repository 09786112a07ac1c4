/*
 * Lists the PK boosters with their code, on and off images, description key and price, and maps a
 * code back to its booster.
 */
package cn.lorrolix.pk.core.entity;

/**
 * The PK boosters. Not cn.lorrolix.entities.BoosterType: that enum lists the level boosters, and
 * PlayerData, LoadingScreen and the shop walk its values(). BoosterHandler compares codes with
 * ==, so the codes stay literals. boosterAll is the bundle of all five in BoosterBuyDialog.
 */
public enum BoosterType {
	/**
	 * Energy costs 60, freeze 80, blackWhite 80, refresh 50 and magicWand 100, so the five bought
	 * one by one cost 370 coins against 300 for boosterAll.
	 */
	boosterEnergy("energy", "gamePK/boosterEnergy", "gamePK/boosterEnergyOff", "vgame/pk_booster_energy_desc", 60),
	boosterFreeze("freeze", "gamePK/boosterFreeze", "gamePK/boosterFreezeOff", "vgame/pk_booster_freeze_desc", 80),
	boosterBlackWhite("blackWhite", "gamePK/boosterBlackWhite", "gamePK/boosterBlackWhiteOff", "vgame/pk_booster_blackWhite_desc", 80),
	boosterRefresh("refresh", "gamePK/boosterRefresh", "gamePK/boosterRefreshOff", "vgame/pk_booster_refresh_desc", 50),
	boosterMagicWand("magicWand", "gamePK/boosterMagicWand", "gamePK/boosterMagicWandOff", "vgame/pk_booster_magicWand_desc", 100),
	/**
	 * boosterAll uses the same image for on and off, so it has no separate dimmed image.
	 */
	boosterAll("all", "gamePK/boosterAll", "gamePK/boosterAll", "vgame/pk_booster_all_desc", 300);
	public String code;
	public String image;
	public String imageOff;
	public String desc;
	public int price;

	private BoosterType(String code, String image, String imageOff, String desc, int price) {
		this.code = code;
		this.image = image;
		this.imageOff = imageOff;
		this.desc = desc;
		this.price = price;
	}

	/**
	 * The booster with this code, or null.
	 */
	public static BoosterType getBoosterType(String code) {
		// The match uses equals, so a code built at run time still matches, and a null or unknown
		// code gives null.
		for (BoosterType type : values()) {
			if (type.code.equals(code)) {
				return type;
			}
		}
		return null;
	}
}
