/*
 * Gives the inherited build screen roomG as its room, set just after the superclass constructor
 * returns.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

/** Home in roomG: the build screen with this room's panel (ui/room/roomG.xml). */
public class RoomGScreen extends BuildScreen {
	public RoomGScreen(VGame game) {
		super(game);
		roomName = "roomG";
	}
}
