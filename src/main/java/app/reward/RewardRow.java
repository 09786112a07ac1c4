/*
 * Lays out one RewardCell per reward, left to right, with a 10-unit gap, and sizes the row to fit.
 * Every cell is placed using the first cell's width and height. A null or empty list leaves the
 * row unsized and childless.
 */
package app.reward;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import app.ui.actor.UiActorGroup;
import app.model.reward.Reward;

/**行奖励单元 */
public class RewardRow extends UiActorGroup {
	public List<Actor> actors = new ArrayList<Actor>();
	
	public List<Reward> rewards;

    public RewardRow(List<Reward> rewards   ) {
    	this.rewards = rewards;
    	 if(null!=this.rewards&&this.rewards.size()>0){
	    	 for(Reward reward : this.rewards){
	    		 RewardCell item = new RewardCell(reward);
	    		 this.actors.add(item);
	    		 addActor(item);
	    	 }
	     }

        if (actors != null && actors.size() > 0) {
            Actor row = actors.get(0);
            float actorSize = row.getWidth();
            float actorHt = row.getHeight();
            // For example, 3 cells 80 wide give 3*80 + 2*10 = 260, with x positions 0, 90 and 180.
            float w = actors.size() * actorSize + (actors.size() - 1) * 10;

            for (int i = 0; i < actors.size(); i++) {
                Actor actor = actors.get(i);
                actor.setPosition((actorSize + 10) * i, 0);
            }
            setSize(w, actorHt);
        }
        setOrigin(Align.center);
    }

}
