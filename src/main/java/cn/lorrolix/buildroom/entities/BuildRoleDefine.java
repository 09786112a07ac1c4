/*
 * A plain bean: each field has a getter and a setter, and nothing checks or converts the values.
 * The code that reads the definitions decides what they hold.
 */
package cn.lorrolix.buildroom.entities;

/** A role (a pet) standing in a room: its spine, pet type and start position. */
public class BuildRoleDefine {
	private String id;
	private String resourceId;
	private String petType;
	private float x;
	private float y;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getResourceId() { return resourceId; }
	public void setResourceId(String resourceId) { this.resourceId = resourceId; }
	public String getPetType() { return petType; }
	public void setPetType(String petType) { this.petType = petType; }
	public float getX() { return x; }
	public void setX(float x) { this.x = x; }
	public float getY() { return y; }
	public void setY(float y) { this.y = y; }
}
