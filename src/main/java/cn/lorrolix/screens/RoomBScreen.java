/*
 * Gives the inherited build screen roomB as its room, set just after the superclass constructor
 * returns.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

/** Home in roomB: the build screen with this room's panel (ui/room/roomB.xml). */
public class RoomBScreen extends BuildScreen {
	public RoomBScreen(VGame game) {
		super(game);
		roomName = "roomB";
	}
}
