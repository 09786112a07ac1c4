/*
 * Shows the level's targets as actors, keeping at most getMaxActive() (three) on screen in the
 * active list and queuing the rest in waiting. onClosed builds both lists from the progress
 * targets and places the first actors in fixed slots. onItemChanged then adds progress to the
 * matching active actor and, when it completes, dismisses it and promotes the next waiting actor.
 * findGoal and getItemAt search only the active list, so a queued target is not found until it is
 * promoted.
 */
package app.pk.battle;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import cn.lorrolix.roleui.TargetActor;

import board.GameContext;

import app.game.view.TopView;

import pk.elvivik.TargetPair;

public class BattleLayout extends TopView{
	public List<TargetActor> active;
	public List<TargetActor> waiting;
	
	public BattleLayout(GameContext context) {
		super(context);
	}
	
	public List<TargetActor> createActors(List<TargetPair> targets){
		List<TargetActor> actors = new ArrayList<>();
		for(int i=0;i<targets.size();i++){
			TargetActor actor = createActor(targets.get(i));
			actors.add(actor);
		}
		return actors;
	}

	/**
	 * Returns the id of the first active target of this type that is not yet complete, or 0 when
	 * none matches.
	 */
	@Override
	public int findGoal(String type) {
		for(TargetActor ta : active){
			TargetPair target = ta.data;
			if(target.type.equals(type) && !target.isComplete()){
				return target.targetId;
			}
		}
		return 0;
	}
	
	public void setDelay(float d){}

	@Override
	public void onHide() {
		// Passes 1.5 seconds to the setDelay hook, whose body here is empty.
		setDelay(1.5f);
	}

	@Override
	public TargetActor getItemAt(int targetId) {
		for(TargetActor ta : active){
			if(ta.data.targetId == targetId){
				return ta;
			}
		}
		return null;
	}
	
	public Vector2[] getSlotPositions(int type){
		throw null;
	}
	
	public TargetActor createActor(TargetPair target){
		throw null;
	}
	
	public List<TargetPair> getEntries(){
		return progress.targets;
	}
	
	public int getMaxActive(){
		return 3;
	}
	
	public TargetActor activateNext(Vector2 position){
		// remove(0) takes the head of the queue, so waiting must not be empty or this throws;
		// onItemChanged checks that first.
		TargetActor actor = waiting.remove(0);
		active.add(actor);
		targetsGroup.addActor(actor);
		return actor;
	}

	@Override
	public void onItemChanged(int id, int amount) {
		TargetActor ta = getItemAt(id);
		if(ta !=null){
			//progress up
			ta.addProgress(amount);
			
			//check complete
			if(ta.isComplete()){
				// The position is read before dismiss so the freed spot is still known when it is
				// handed to activateNext.
				Vector2 position = new Vector2(ta.getX(), ta.getY());
				ta.dismiss();
				active.remove(ta);
				
				//check to start next
				boolean startNext = waiting.size()>0 && active.size()<getMaxActive();
				if(startNext){
					activateNext(position);
				}
			}
		}
	}

	@Override
	public void onItemRemoved(int id, int amount) {
		TargetActor ta = getItemAt(id);
		if(ta !=null){
			// Only raises currCount on the data, with no addProgress call, so no completion check
			// or dismissal happens here.
			ta.data.currCount += amount;
		}
	}

	@Override
	public void onClosed() {
		// New lists on each call drop actors left from any earlier run.
		active = new ArrayList<>();
		waiting = new ArrayList<>();
		
		//all slots positions 
		Vector2[] size1 = getSlotPositions(1);
		Vector2[] size2 = getSlotPositions(2);
		Vector2[] size3 = getSlotPositions(3);
		
		//createActors
		List<TargetPair> targets = getEntries();
		waiting.addAll(createActors(targets));
		
		//activate onces
		while(waiting.size()>0 && active.size() < getMaxActive()){
			TargetActor actor = waiting.remove(0);
			active.add(actor);
			targetsGroup.addActor(actor);
			actor.onEnter();
		}

		//set actors position.
		if(active.size() == 1){
			active.get(0).setPosition(size1[0].x, size1[0].y);
		}else if(active.size() == 2){
			active.get(0).setPosition(size2[0].x, size2[0].y);
			active.get(1).setPosition(size2[1].x, size2[1].y);
		}else if(active.size() == 3){
			active.get(0).setPosition(size3[0].x, size3[0].y);
			active.get(1).setPosition(size3[1].x, size3[1].y);
			active.get(2).setPosition(size3[2].x, size3[2].y);
		}
	}
	
}
