/*
 * Gives the inherited build screen roomC as its room, set just after the superclass constructor
 * returns.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

/** Home in roomC: the build screen with this room's panel (ui/room/roomC.xml). */
public class RoomCScreen extends BuildScreen {
	public RoomCScreen(VGame game) {
		super(game);
		roomName = "roomC";
	}
}
