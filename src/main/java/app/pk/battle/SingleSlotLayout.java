/*
 * Tracks a single goal, the first progress target, shown as one actor. initProperties picks the
 * entry, onClosed builds and shows its actor, and onItemChanged adds progress until it completes
 * and is dismissed.
 */
package app.pk.battle;

import cn.lorrolix.roleui.TargetActor;

import board.GameContext;

import app.game.view.TopView;

import pk.elvivik.TargetPair;

public class SingleSlotLayout extends TopView{
	public TargetActor actor;
	public TargetPair entry;
	
	public SingleSlotLayout(GameContext context) {
		super(context);
	}
	
	public TargetActor createActor(TargetPair target){
		throw null;
	}

	/**
	 * Returns the entry's id while it matches the type and is unfinished, otherwise 0.
	 */
	@Override
	public int findGoal(String type) {
		if(entry.type.equals(type) && !entry.isComplete()){
			return entry.targetId;
		}
		return 0;
	}

	@Override
	public TargetActor getItemAt(int targetId) {
		if(this.actor!=null && actor.data.targetId == targetId){
			return this.actor;
		}
		
		return null;
	}

	@Override
	public void onItemChanged(int id, int amount) {
		// Skipping a finished actor stops later changes from adding progress or calling dismiss a
		// second time.
		if(actor !=null && !actor.isComplete()){
			if(actor !=null){
				//up progress of actor.
				actor.addProgress(amount);
			}
			
			//check to dismiss this goal.
			if(actor.isComplete()){
				if(actor !=null){
					actor.dismiss();
				}
			}
		}
	}

	@Override
	public void onItemRemoved(int id, int amount) {
		entry.currCount += amount;
	}

	@Override
	public void onClosed() {
		//create actor
		actor = createActor(entry);
		if(actor!=null){
			//add to group.
			targetsGroup.addActor(actor);
			
			//trigger actor enter animation.
			actor.onEnter();
		}
	}

	@Override
	public void initProperties() {
		// progress.targets must hold at least one target, or get(0) throws; findGoal,
		// onItemRemoved and onClosed read entry and need this call to run first.
		super.initProperties();
		
		entry = progress.targets.get(0);
	}

}
