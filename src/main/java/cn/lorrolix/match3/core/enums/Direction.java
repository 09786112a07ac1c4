/*
 * Lists the eight board directions, four straight and four diagonal.
 */
package cn.lorrolix.match3.core.enums;

/**
 * A direction on the board: y rising is top, x rising is right.
 */
public enum Direction {
	top, bottom, left, right, leftTop, leftBottom, rightTop, rightBottom
}
