/*
 * Holds a pair of board coordinates that the constructor sets once and nothing changes afterwards.
 */
package cn.lorrolix.match3.help;

/**
 * A board cell of a tutorial finger's path ("x,y" in a step's motion).
 */
public class Pos {
	private int posX;
	private int posY;

	public Pos(int posX, int posY) {
		this.posX = posX;
		this.posY = posY;
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}
}
