/*
 * Group that shows a reward's image and a "+count" label through a TextImageBinder; claiming is
 * left to subclasses.
 */
package rewards;

import app.barrier.LabelTextSetter;
import app.model.reward.Reward;
import app.resource.UiUtils;
import app.ui.TextImageBinder;

import com.badlogic.gdx.scenes.scene2d.Group;

public class RewardSlotBase extends Group{
	public TextImageBinder ui = new TextImageBinder(3);
	public Reward item;
	
	public RewardSlotBase(Reward reward) {
		this.item = reward;
	}
	
	public void initUI() {
		ui.bindActors(this);
		//设置图标
		ui.directImage.setDrawable(UiUtils.getDrawable(item.getImage()));
		//设置文字
		LabelTextSetter.setNumberText(new StringBuilder("+"), item.count, ui.textLabel);
	}
	
	public void claimReward() {
		// Throwing null raises a NullPointerException, so a subclass must override claimReward
		// before it is called.
		throw null;
	}
}
