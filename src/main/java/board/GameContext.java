/*
 * Gives the level screen's parts to the board. Ten abstract methods are implemented by the screen;
 * every default is an alias that forwards to one of them, so several names reach the same object.
 */
package board;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.game.view.LevelController;

/**
 * The level screen's parts as the board view sees them (LevelUi).
 */
public interface GameContext {
	BoardContext getPassHandler();

	Stage getStage();

	MoveCounterHost getStatusPanel();

	BoosterPanel getBoosterPanel();

	PanelView getRuleHandler();

	LevelBoard getMap();

	ResultHandler getInfoPanel();

	void clearUi();

	void resetUi();

	void startPassAnimation();

	default LevelBoard getBoard() {
		return getMap();
	}

	/** The goal counters cleared tiles and elements count into: the top bar. */
	default PanelView getCollector() {
		return getRuleHandler();
	}

	default ResultHandler getResultHandler() {
		return getInfoPanel();
	}

	/**
	 * getCollector, getStepBar, getTopBar, getGoalBar and getHeaderBar all return the same rule
	 * handler.
	 */
	default PanelView getStepBar() {
		return getRuleHandler();
	}

	default PanelView getTopBar() {
		return getRuleHandler();
	}

	/** The goals the find-maps step counts found maps into: the top bar. */
	default PanelView getGoalBar() {
		return getRuleHandler();
	}

	default PanelView getHeaderBar() {
		return getRuleHandler();
	}

	default BoosterPanel getBottomBar() {
		return getBoosterPanel();
	}

	/** The board view. */
	default BoardContext getView() {
		return getPassHandler();
	}

	default MoveCounterHost getMoveCounter() {
		return getStatusPanel();
	}

	default void resetView() {
		// resetView goes to clearUi and refreshView goes to resetUi, which can be confused by
		// name.
		clearUi();
	}

	default void refreshView() {
		resetUi();
	}

	/** The level's result handler, the controller that judges and restarts the level. */
	default LevelController getController() {
		// The cast requires getInfoPanel to return a LevelController; any other ResultHandler
		// throws ClassCastException.
		return (LevelController) getInfoPanel();
	}
}
