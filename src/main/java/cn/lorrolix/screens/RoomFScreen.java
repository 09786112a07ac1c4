/*
 * Gives the inherited build screen roomF as its room, set just after the superclass constructor
 * returns.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

/** Home in roomF: the build screen with this room's panel (ui/room/roomF.xml). */
public class RoomFScreen extends BuildScreen {
	public RoomFScreen(VGame game) {
		super(game);
		roomName = "roomF";
	}
}
