/*
 * Gives the inherited build screen roomH as its room, set just after the superclass constructor
 * returns.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

/** Home in roomH: the build screen with this room's panel (ui/room/roomH.xml). */
public class RoomHScreen extends BuildScreen {
	public RoomHScreen(VGame game) {
		super(game);
		roomName = "roomH";
	}
}
