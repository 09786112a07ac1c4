/*
 * Carries a player's progress in one build room as a plain bean: the room name and two step
 * strings, one for history and one for the current steps.
 */
package cn.lorrolix.restful.entity;

/** A player's progress in one build room, as stored in the server's build_room table. */
public class BuildRoom {
	/**
	 * id and userId are Integer, so an unsaved room can leave them null.
	 */
	private Integer id;
	private Integer userId;
	private String roomName;
	private String historySteps;
	private String currentSteps;

	public Integer getId() { return id; }
	public void setId(Integer id) { this.id = id; }
	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
	public String getRoomName() { return roomName; }
	public void setRoomName(String roomName) { this.roomName = roomName; }
	public String getHistorySteps() { return historySteps; }
	public void setHistorySteps(String historySteps) { this.historySteps = historySteps; }
	public String getCurrentSteps() { return currentSteps; }
	public void setCurrentSteps(String currentSteps) { this.currentSteps = currentSteps; }

	/**
	 * Prints every field; BuildRoomService writes it to the debug log before a save or update.
	 */
	public String toString() { return "BuildRoom[id=" + id + ",userId=" + userId + ",roomName=" + roomName + ",historySteps=" + historySteps + ",currentSteps=" + currentSteps + "]"; }
}
