/*
 * Kind 0 adds count coins; other kinds extend unlimited life by one hour. Display comes from the
 * base initUI.
 */
package rewards;

import app.dailycheckin.PlayerData;
import app.model.reward.Reward;

/**
 * 金币、限时免费体力
 */
public class TimedRewardSlot extends RewardSlotBase{
	public final int kind;

	public TimedRewardSlot(Reward reward, int kindIndex) {
		super(reward);
		this.kind = kindIndex;
	}
	
	@Override
	public void claimReward() {
		switch(kind){
			case 0:{
				PlayerData.getInstance().addCoins(item.count);
				break;}
			default:{
				long time;
				long leftTime = PlayerData.getInstance().getUnlimitedLifeExpireTime() - System.currentTimeMillis();
				if(leftTime < 0) {
					time = 0;
				}else {
					time = leftTime;
				}
				// An expired time gives a negative leftTime, clamped to 0, so the new expiry is
				// now + 3,600,000 ms.
				long newTime = System.currentTimeMillis() + time + 3600*1000;
				PlayerData.getInstance().setUnlimitedLifeExpireTime(newTime);
				break;}
		}
	}
}
