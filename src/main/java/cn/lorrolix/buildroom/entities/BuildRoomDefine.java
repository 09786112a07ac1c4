/*
 * A plain bean for one room's definition. The step and role lists are stored and returned as the
 * same list objects, so changes made through a getter show up in the room.
 */
package cn.lorrolix.buildroom.entities;

import java.util.List;

/** A room of buildRooms.xml: its name, building ("buildingA".."buildingC"), steps and roles. */
public class BuildRoomDefine {
	private String roomName;
	private String roomNameKey;
	private String type;
	private int floor;
	private String roomNumber;
	/**
	 * Null until setStepDefines is called, because nothing here creates an empty list. roleDefines
	 * behaves the same way.
	 */
	private List<BuildStepDefine> stepDefines;
	private List<BuildRoleDefine> roleDefines;

	public String getRoomName() { return roomName; }
	public void setRoomName(String roomName) { this.roomName = roomName; }
	public String getRoomNameKey() { return roomNameKey; }
	public void setRoomNameKey(String roomNameKey) { this.roomNameKey = roomNameKey; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public int getFloor() { return floor; }
	public void setFloor(int floor) { this.floor = floor; }
	public String getRoomNumber() { return roomNumber; }
	public void setRoomNumber(String roomNumber) { this.roomNumber = roomNumber; }
	public List<BuildStepDefine> getStepDefines() { return stepDefines; }
	public void setStepDefines(List<BuildStepDefine> stepDefines) { this.stepDefines = stepDefines; }
	public List<BuildRoleDefine> getRoleDefines() { return roleDefines; }
	public void setRoleDefines(List<BuildRoleDefine> roleDefines) { this.roleDefines = roleDefines; }
}
