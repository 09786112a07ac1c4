/*
 * Reward cell with two kinds. Kind 0 is a booster, shown by its reward image and claimed by adding
 * count to the player value keyed by the booster code. Any other kind shows the item image with
 * "+count" and extends unlimited life by 30 minutes.
 */
package rewards;

import app.dailycheckin.PlayerData;
import app.model.reward.BoosterReward;
import app.model.reward.Reward;
import app.resource.UiUtils;

/**
 * 道具、限时免费体力
 *
 */
public class RewardSlot extends RewardSlotBase{
	public final int kind;

	public RewardSlot(Reward reward, int kindIndex) {
		super(reward);
		this.kind = kindIndex;
	}
	
	public void initUI() {
		switch(kind) {
		case 0:{
			ui.bindActors(this);
			BoosterReward prop = (BoosterReward) item;
			ui.directImage.setDrawable(UiUtils.getDrawable(prop.booster.rewardImage));
			break;}
		default:{
			ui.bindActors(this);
			//设置图标
			ui.directImage.setDrawable(UiUtils.getDrawable(item.getImage()));
			//设置文字
			ui.textLabel.setText("+" + item.count);
			break;}
		}
	}
	
	@Override
	public void claimReward() {
		switch(kind){
			case 0:{
				BoosterReward prop = (BoosterReward) item;
				PlayerData.getInstance().addToInt(prop.booster.code, item.count);
				break;}
			default:{
				long time;
				long leftTime = PlayerData.getInstance().getUnlimitedLifeExpireTime() - System.currentTimeMillis();
				if(leftTime < 0) {
					time = 0;
				}else {
					time = leftTime;
				}
				// The extension starts from the current expiry if it is still ahead, else from
				// now; with 10 minutes left, the new expiry is now + 10 + 30 = 40 minutes ahead.
				long newTime = System.currentTimeMillis() + time + 1800*1000;
				PlayerData.getInstance().setUnlimitedLifeExpireTime(newTime);
				break;}
		}
		
	}
}
