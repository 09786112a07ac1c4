/*
 * Plain record filled from pets.xml: float fields carry sizes and positions, and int fields carry
 * level, upgrade minutes, happy value and egg. The class checks none of them.
 */
package model;

/**
 * One entry of pets.xml (PetConfig): a pet type at one level, its spine and animation names, its
 * size, where food lands (eatX, eatY), the upgrade time in minutes and the happy value (hv) the
 * upgrade gives.
 */
public class PetAnimationData {
	public String name;
	public int level;
	public String spine;
	public float scale;
	public String idle;
	public String feed;
	public String eat;
	public String wash;
	public String washUp;
	public String touch;
	public String happy;
	public float w;
	public float h;
	public float eatX;
	public float eatY;
	public float offsetY;
	public int time;
	public int hv;
	public int egg;
}
