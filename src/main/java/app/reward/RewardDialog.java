/*
 * Panel that shows a row of reward cells on a background sized to fit. The row is built first so
 * its size is known. The dialog, its background group and its image then get 40 units of margin on
 * each side. The items image is centred horizontally, 15 units below the bottom edge.
 */
package app.reward;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import app.ui.actor.UiActorGroup;
import app.dailycheckin.DailyCheckIn;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.model.reward.Reward;

public class RewardDialog extends UiActorGroup {
	public List<Reward> rewards;

	public DailyCheckIn background = new DailyCheckIn(10);

	public RewardDialog(List<Reward> rewards){
		this.rewards = rewards;
		UiLoader.bind(this,"rewardDialog");
		background.bindActors(this);

		Actor rewardRow = new RewardRow(this.rewards);

        // For example, a 250 by 100 row gives a 330 by 180 panel.
        float w =rewardRow.getWidth() + 40 + 40;
        float h =rewardRow.getHeight() + 40 + 40;

		this.setSize(w,h);

		((Group) background.source).setSize(w,h);
		((Image) background.extra).setSize(w,h);
		Actor items = (Image) background.items;
		items.setPosition(w / 2 - items.getWidth() / 2, -15);

        ((Group) background.source).addActor(rewardRow);
        UiUtils.centerActor(rewardRow);
		// A bottom-centre origin makes scale and rotation actions pivot at that point.
		this.setOrigin(Align.bottom | Align.center);
	}
}
