/*
 * Steps through the tutorial held in level.helpContainer. showNextHelp shows the next step and
 * sets level.rowCount from it through applyHelpStep. Once no steps remain, it finishes the help,
 * drops the container and resets rowCount to 3.
 */
package app.fill;

import cn.lorrolix.match3.help.HelpContainer;
import cn.lorrolix.match3.help.HelpStep;

import app.listener.InputHandler;
import app.game.view.GameView;
import board.LevelBoard;

public class HelpController implements InputHandler {
	public LevelBoard level;
	public GameView gameScreen;
	
	public HelpController(GameView gameScreen) {
		this.gameScreen = gameScreen;
		this.level = gameScreen.board;
	}
	
	public void showNextHelp(){
		final HelpContainer helpContainer = level.helpContainer;
		
		if(helpContainer != null){
			if(helpContainer.hasNext()){
				HelpStep nextHelpStep = helpContainer.showNext();
				
				applyHelpStep(nextHelpStep);
			}else{
				helpContainer.finishHelp();
				
				level.helpContainer = null;
				
		        level.rowCount = 3;
			}
		}
	}
	
	/**
	 * A null step, or one without a positive minimum, uses 3.
	 */
	public final void applyHelpStep(HelpStep helpStep){
		if(helpStep != null && helpStep.getMinExplodeCount() > 0){
			level.rowCount = helpStep.getMinExplodeCount();
		}else{
			level.rowCount = 3;
		}
	}
}
