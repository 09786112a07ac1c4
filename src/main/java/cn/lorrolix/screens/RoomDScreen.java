/*
 * Gives the inherited build screen roomD as its room, set just after the superclass constructor
 * returns.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

/** Home in roomD: the build screen with this room's panel (ui/room/roomD.xml). */
public class RoomDScreen extends BuildScreen {
	public RoomDScreen(VGame game) {
		super(game);
		roomName = "roomD";
	}
}
