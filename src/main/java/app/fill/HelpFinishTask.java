/*
 * Ends the tutorial the same way as showNextHelp's last branch: it finishes the given container,
 * clears level.helpContainer and resets rowCount to 3.
 */
package app.fill;

import cn.lorrolix.match3.help.HelpContainer;

import board.LevelBoard;

public class HelpFinishTask implements Runnable {
	public final HelpController controller;
	public final HelpContainer helpContainer;
	
	public HelpFinishTask(HelpController controller,HelpContainer helpContainer) {
		this.controller = controller;
		this.helpContainer = helpContainer;
	}
	
	@Override
	public void run() {
		helpContainer.finishHelp();
		LevelBoard level = controller.level;
		level.helpContainer = null;
        level.rowCount = 3;

	}
}
