/*
 * A booster reward: its type is always RewardType.booster, and getImage uses the booster's image
 * rather than the type's.
 */
package app.model.reward;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.reward.RewardType;

public class BoosterReward extends Reward{

	public BoosterReward(BoosterType booster,int count) {
		this.booster = booster;
		this.type = RewardType.booster;
		this.count = count;
	}
	
	public BoosterType booster;
	
	@Override
	public String getImage() {
		return booster.rewardImage;
	}
}
