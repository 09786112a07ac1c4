/*
 * Base actor for a level target. It counts collected items toward the pair's targetCount and lets
 * subclasses build and refresh their own views. Progress updates notify the TopView.
 */
package cn.lorrolix.roleui;

import app.game.view.TopView;
import pk.elvivik.TargetPair;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

public class TargetActor extends Group{
	public TopView topView;
	public TargetPair data;
	public int collected;
	public Vector2 anchor = new Vector2();
	
	public TargetActor(TargetPair pair){
		data = pair;
		collected = 0;
	}
	
	/**
	 * setup must run once after construction. It runs bindUI, then initUI, then refreshView, so
	 * the layout exists before it is filled and drawn.
	 */
	public TargetActor setup(){
		bindUI();
		initUI();
		refreshView();
		addListener(new TargetClickListener(this));
		return this;
	}
	
	public void dismiss(){
		remove();
	}
	
	public void onEnter(){
	}
	
	public void onClick(){
	}
	
	public void bindUI(){
	}
	
	public void initUI(){
	}
	
	public void refreshView(){
	}
	
	public void onAdvance(){
	}
	
	public int getRemaining(){
		return data.targetCount - collected;
	}
	
	public Vector2 getAnchor(){
		return this.anchor;
	}
	
	public void addProgress(int value){
		collected+=value;
		// The count is capped at targetCount. For example, with a target of 10, 8 collected plus 5
		// gives 10, so remaining is 0 and isComplete is true.
		if(collected>data.targetCount){
			collected = data.targetCount;
		}
		onAdvance();
		// topView must be set before any progress is added.
		topView.onTargetProgress();
		refreshView();
	}
	
	public boolean isComplete(){
		return getRemaining()<=0;
	}
	
	
}
