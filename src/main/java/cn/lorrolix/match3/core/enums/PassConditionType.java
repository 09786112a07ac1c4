/*
 * Maps a condition type string to a constant and a display description; some descriptions contain
 * a # placeholder.
 */
package cn.lorrolix.match3.core.enums;

/** 
 * 类名：PassConditionType.java <br>
 */

public enum PassConditionType {

	targetScore("score" , "Reach Target Scores"),

	collectElements("element" , "Collect Elements"),

	bringDown("goal" , "Get # cups juices"),

	freeBind("bind" , "Free Bind Elements"),

	findMaps("map" , "Find all the maps under tiles"),

	sequence("seq" , " Finish # tasks in order"),

    bigBoss("bigBoss" , " Beat Boss"),

	takeHome("home" , "Take boss to home"),

	carrot("carrot" , "Find All Carrots"),
	
	;

	public String type;

	public String description;

	PassConditionType(String type, String description){
			this.type = type;
			this.description = description;
	}




	/**
	 * Any string that matches no type, including null or Score with a capital S, yields
	 * collectElements instead of null.
	 */
	public static PassConditionType getType(String type){
		for(PassConditionType t: values()){
			if( t.type.equals(type)){
				return t;
			}
		}
		return collectElements;
	}
}
