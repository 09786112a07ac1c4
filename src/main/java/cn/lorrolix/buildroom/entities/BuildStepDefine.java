/*
 * A bean with one field per attribute of a step's definition and no logic. The getter for
 * resourceIds returns the array itself, so a caller that changes it changes the definition.
 * buildRoomDefine points back to the owning room, whose stepDefines list holds this step. The two
 * objects therefore form a cycle, and code that follows both links recursively must stop itself.
 */
package cn.lorrolix.buildroom.entities;

/**
 * One build step of a room as buildRooms.xml defines it: its layer images, z order, build time
 * in minutes, price in stars and speed-up price in coins.
 */
public class BuildStepDefine {
	private int id;
	private int z;
	/**
	 * Converting this to the millisecond times of BuildStep means multiplying by 60 000. For
	 * example, 30 minutes is 1 800 000 ms.
	 */
	private int time;
	private int price;
	private int speedPrice;
	private int changePrice;
	private String[] resourceIds;
	private String resourceType;
	private String replaceId;
	private String iconType;
	private String key;
	private boolean clickAction;
	private BuildRoomDefine buildRoomDefine;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getZ() { return z; }
	public void setZ(int z) { this.z = z; }
	public int getTime() { return time; }
	public void setTime(int time) { this.time = time; }
	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public int getSpeedPrice() { return speedPrice; }
	public void setSpeedPrice(int speedPrice) { this.speedPrice = speedPrice; }
	public int getChangePrice() { return changePrice; }
	public void setChangePrice(int changePrice) { this.changePrice = changePrice; }
	public String[] getResourceIds() { return resourceIds; }
	public void setResourceIds(String[] resourceIds) { this.resourceIds = resourceIds; }
	public String getResourceType() { return resourceType; }
	public void setResourceType(String resourceType) { this.resourceType = resourceType; }
	public String getReplaceId() { return replaceId; }
	public void setReplaceId(String replaceId) { this.replaceId = replaceId; }
	public String getIconType() { return iconType; }
	public void setIconType(String iconType) { this.iconType = iconType; }
	public String getKey() { return key; }
	public void setKey(String key) { this.key = key; }
	public boolean isClickAction() { return clickAction; }
	public void setClickAction(boolean clickAction) { this.clickAction = clickAction; }
	public BuildRoomDefine getBuildRoomDefine() { return buildRoomDefine; }
	public void setBuildRoomDefine(BuildRoomDefine buildRoomDefine) { this.buildRoomDefine = buildRoomDefine; }
}
