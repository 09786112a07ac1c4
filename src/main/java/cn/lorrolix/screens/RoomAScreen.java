/*
 * Gives the inherited build screen roomA as its room, set just after the superclass constructor
 * returns.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

/** Home in roomA: the build screen with this room's panel (ui/room/roomA.xml). */
public class RoomAScreen extends BuildScreen {
	public RoomAScreen(VGame game) {
		super(game);
		roomName = "roomA";
	}
}
