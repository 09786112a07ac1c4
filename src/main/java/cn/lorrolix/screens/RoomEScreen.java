/*
 * Gives the inherited build screen roomE as its room, set just after the superclass constructor
 * returns.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

/** Home in roomE: the build screen with this room's panel (ui/room/roomE.xml). */
public class RoomEScreen extends BuildScreen {
	public RoomEScreen(VGame game) {
		super(game);
		roomName = "roomE";
	}
}
