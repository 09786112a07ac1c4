/*
 * Catalogue of purchasable coin packs and other offers. Each pairs a produceId with an image, a
 * count, an original price, a current price and a tag. Constants given five arguments get a price
 * equal to origPrice, while those given six can set a lower current price.
 */
package cn.lorrolix.entities;

/**
 * 购买金币的类型
 */
public enum BuyCoinType {
	coins1("linkwings_coins1", "common/coins1", 100, 0.99f, 0),
	coins2("linkwings_coins2", "common/coins2", 520, 4.99f, 0),
	coins3("linkwings_coins3", "common/coins3", 1150, 9.99f, 1),
	coins4("linkwings_coins4", "common/coins4", 2320, 19.99f, 0),
	coins5("linkwings_coins5", "common/coins5", 6000, 49.99f, 0),
	coins6("linkwings_coins6", "common/coins6", 12400, 99.99f, 2),
	
	/**
	 * Six-argument form: weekly keeps origPrice 7.99 but sets price to 3.99, with a count of 1.
	 */
	weekly("linkwings_weekly", "common/coins1", 1, 7.99f, 3.99f, 0),
	monthly("linkwings_monthly", "common/coins1", 1, 19.99f, 9.99f, 0),
	yearly("linkwings_yearly", "common/coins1", 1, 99.99f, 49.99f, 0),
	
	//通过关卡礼包
	passLevel("linkwings_passlevel", "common/coins1", 100, 0.99f, 0),
	
	savingCoin("linkwings_saving_coin", "interface/savingCoins", 500, 4.99f, 3.99f, 0),
	
	doubleReward("linkwings_double_reward", "common/coins1", 1, 0.99f, 0),
	
	;
	
	public String produceId;
	public String imageName;
	public int count;
	public float origPrice;
	public float price;
	public int tag;
	
	private BuyCoinType(String produceId, String imageName, int count, float origPrice, float price, int tag){
		this.produceId = produceId;
		this.imageName = imageName;
		this.count = count;
		this.origPrice = origPrice;
		this.price = price;
		this.tag = tag;
	}
	
	/**
	 * Copies origPrice into price, so coins1 has both at 0.99.
	 */
	private BuyCoinType(String produceId, String imageName, int count, float origPrice, int tag){
		this(produceId, imageName, count, origPrice, origPrice, tag);
	}
	
}
