/*
 * Describes how a level is passed: a condition type, a move limit and a list of TargetPair goals.
 * getTarget and hasTarget search that list by type.
 */
package cn.lorrolix.match3.core.entity;

import cn.lorrolix.match3.core.enums.PassConditionType;

import pk.elvivik.TargetPair;

import java.util.ArrayList;
import java.util.List;

/**
 * 过关条件
 * 
 */
public class PassCondition {
	
	public PassConditionType passConditionType;//过关类型
	public int moveLimit;//步数限制
	/**
	 * Public and initialised empty, and it has no setter; callers add goals straight to this list.
	 */
	public List<TargetPair> targets = new ArrayList<TargetPair>();//具体的过关目标
	
	public int getMoveLimit() {
		return moveLimit;
	}

	public PassConditionType getPassConditionType() {
		return passConditionType;
	}

	/**
	 * A linear search that compares with type.equals, so a null type throws NullPointerException.
	 * With duplicate types it returns the first match, and it returns null when nothing matches.
	 */
	public TargetPair getTarget(String type){
		for(TargetPair target:targets){
			if(type.equals(target.type)){
				return target;
			}
		}
		return null;
	}
	
	public List<TargetPair> getTargets() {
		return targets;
	}
	
	/**
	 * True exactly when getTarget finds a pair; on an empty list it is false for every type.
	 */
	public boolean hasTarget(String type){
		return getTarget(type)!=null;
	}

	public void setMoveLimit(int moveLimit) {
		this.moveLimit = moveLimit;
	}

	public void setPassConditionType(PassConditionType passConditionType) {
		this.passConditionType = passConditionType;
	}
	
	@Override
	public String toString() {
		return "PassCondition{" +
				"passConditionType=" + passConditionType +
				", moveLimit=" + moveLimit +
				", targets=" + targets +
				'}';
	}

	
}
