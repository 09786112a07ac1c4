/*
 * A static slot that VGame's constructor overwrites, so get() returns the most recently built
 * game.
 */
package cn.lorrolix.frame;

/**
 * Holds the running game. VGame's constructor registers itself here.
 */
public class GameHolder {
	public static VGame game;

	public static VGame get() {
		return game;
	}
}
