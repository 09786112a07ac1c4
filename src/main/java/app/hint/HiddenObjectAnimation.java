/*
 * Carries one revealed map piece's flight data for a FlyTarget-driven effect: start and end
 * points, the actor to fly, the goal index and the piece type, with no delay. Its callback is
 * built fresh on each call and adds one collected item to the goal at index. This pairs with the
 * incoming count that HiddenObjectAction adds before the flight.
 */
package app.hint;

import cn.lorrolix.match3.core.enums.HiddenObjectType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import board.FlyTarget;
import cn.lorrolix.roleui.TargetActor;
import findmaps.FindMapsTopView;

public class HiddenObjectAnimation implements FlyTarget {
	
	public final int index;
	public final HiddenObjectAction owner;
	public final Vector2 startPosition;
	public final Vector2 endPosition;
	public final Actor actor;
	public final HiddenObjectType type;

	public HiddenObjectAnimation(HiddenObjectAction owner,Vector2 startPosition,Vector2 endPosition,int index,Actor actor,HiddenObjectType type){
		this.owner = owner;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.index = index;
		this.actor = actor;
		this.type = type;
	}

	@Override
	public Vector2 getStartPosition() {
		return startPosition;
	}

	@Override
	public Vector2 getEndPosition() {
		return endPosition;
	}

	@Override
	public Actor getActor() {
		return actor;
	}

	@Override
	public Runnable getCallback() {
		return new Runnable(){
			@Override
			public void run() {
				// The cast assumes the goal bar is a FindMapsTopView.
				TargetActor target = ((FindMapsTopView) owner.view.controller.getGoalBar()).getItemAt(index);
				if(target!=null){
					HiddenObjectType objectType = type;
				}
				owner.view.controller.getGoalBar().addCollected(index,1);
			}
			
		};
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public float getDelay() {
		return 0;
	}

}
