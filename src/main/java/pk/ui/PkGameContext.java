/*
 * Wires a PK battle's views onto the stage's named groups: the board into boardGroup, the bound
 * player panel into topGroup and the booster panel into boosterGroup. The four heads are built
 * from the level's users and placed in slots of the panel's ui. The getters return these few
 * objects under the GameContext roles, so board code reaches the panel, level and result handler
 * through them.
 */
package pk.ui;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.pk.core.ui.game.PKPlayerHead;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.resource.UiLoader;
import app.resource.UiUtils;
import board.BoardContext;
import board.BoosterPanel;
import board.GameContext;
import board.LevelBoard;
import board.MoveCounterHost;
import board.PanelView;
import board.ResultHandler;

/**
 * The parts of a PK battle, the PK counterpart of the level screen's LevelUi: the board, the
 * player panel with the four heads (A self, B teammate, C and D the opponents), the booster bar
 * and the result handler; the booster bar's pause button opens the quit dialog. PKGameScreen makes it after binding pk_game_screen.xml and calls start().
 */
public class PkGameContext implements GameContext {

	public PkLevel level;
	public VGame game;
	/** The stage the battle's dialogs open on. */
	public Stage dialogRoot;
	/** The board; screen is its other name. */
	public PkBoard board, screen;
	/** The player panel; panel is its other name. */
	public PkPlayerPanel playerPanel, panel;
	public PkBoosterPanel boosterPanel;
	public PkResultHandler resultHandler;

	public PkGameContext(PkLevel level, Stage stage, VGame game) {
		this.level = level;
		this.dialogRoot = stage;
		this.game = game;
		Group root = stage.getRoot();
		resultHandler = new PkResultHandler(this);
		// The bound layout must hold a Group named boardGroup; topGroup and boosterGroup are found
		// the same way below.
		board = screen = new PkBoard(this);
		((Group) root.findActor("boardGroup")).addActor(board);
		UiUtils.alignToParent(board);

		// playerPanel is assigned before addHead runs, because each head is built with it. Binding
		// must also come first, so that the ui slots exist.
		playerPanel = panel = new PkPlayerPanel(this);
		UiLoader.bind(playerPanel, "playerPanelPK");
		playerPanel.ui.bindActors(playerPanel);
		// The side numbers run from 1 to 4 in the order A, B, C, D.
		playerPanel.buttonA = addHead(level.myUser, 1, playerPanel.ui.tapItemsGroup);
		playerPanel.buttonB = addHead(level.partnerUser, 2, playerPanel.ui.openMoreButton);
		playerPanel.buttonC = addHead(level.opponentUser, 3, playerPanel.ui.firstStar);
		playerPanel.buttonD = addHead(level.opponentPartnerUser, 4, playerPanel.ui.secondStar);
		((Group) root.findActor("topGroup")).addActor(playerPanel);

		boosterPanel = new PkBoosterPanel(this);
		boosterPanel.closeCallback = new OpenIntroRunnable(this);
		((Group) root.findActor("boosterGroup")).addActor(boosterPanel);
		// This runs only once all four heads are in place.
		playerPanel.refreshElements();
	}

	/**
	 * slot must be a Group. The head is added as its child and returned for the panel's button
	 * field.
	 */
	private PKPlayerHead addHead(cn.lorrolix.pk.core.restful.entities.PKInfoUser user, int side, Object slot) {
		PKPlayerHead head = new PKPlayerHead(user, playerPanel);
		head.side = side;
		((Group) slot).addActor(head);
		return head;
	}

	/** Shows the first-time guide and the ready animation, then starts the AIs. */
	public void start() {
		new PkReadyStarter(this).run();
	}

	public PkLevel getLevel() {
		return level;
	}

	public PkPlayerPanel getPanel() {
		return playerPanel;
	}

	public PkPlayerPanel getPlayerPanel() {
		return playerPanel;
	}

	public PkResultHandler getHandler() {
		return resultHandler;
	}

	/**
	 * The board, level, panel and result handler each stand in for a differently named GameContext
	 * role.
	 */
	@Override
	public BoardContext getPassHandler() {
		return board;
	}

	@Override
	public Stage getStage() {
		return dialogRoot;
	}

	/** A PK battle counts no moves. */
	@Override
	public MoveCounterHost getStatusPanel() {
		return null;
	}

	@Override
	public BoosterPanel getBoosterPanel() {
		return boosterPanel;
	}

	@Override
	public PanelView getRuleHandler() {
		return playerPanel;
	}

	@Override
	public LevelBoard getMap() {
		return level;
	}

	@Override
	public ResultHandler getInfoPanel() {
		return resultHandler;
	}

	@Override
	public void clearUi() {
	}

	@Override
	public void resetUi() {
	}

	@Override
	public void startPassAnimation() {
	}
}
