/*
 * Plain Serializable record with public fields; the Direction it holds is an enum, and Java enums
 * are always serializable.
 */
package model;

import cn.lorrolix.match3.core.enums.Direction;

/**
 * One stop of a large board's camera path: the cell to show, its place in the path, and the way
 * to the next stop (null for the last one). Nothing in the level file sets section: it stays 0.
 */
public class CameraTarget implements java.io.Serializable {
	public int x;
	public int y;
	public int index;
	public int section;
	public Direction direction;
}
