/*
 * One reward tile. It loads the simpleRewardItem layout and binds a RoomItemView to it. The name
 * label shows the count prefixed with +, and the image actor shows the reward image and takes the
 * reward type code as its name.
 */
package app.reward;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.UiActorGroup;
import app.barrier.LabelTextSetter;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.model.reward.Reward;
import app.ui.RoomItemView;

/**奖励单元 */
public class RewardCell extends UiActorGroup {
    public RoomItemView itemView = new RoomItemView(1);
    public Reward reward;

    public RewardCell(Reward reward) {
        this.reward = reward;
        UiLoader.bind(this, "simpleRewardItem");
        itemView.bindViews(this);

        Label label = itemView.nameLabel;
        LabelTextSetter.setNumberText(new StringBuilder("+"), this.reward.count, label);

        itemView.roomImg.setDrawable(UiUtils.loadDrawable(this.reward.getImage()));
        itemView.roomImg.setName(this.reward.type.code);
    }
}
