/*
 * Runs a PK match-3 level. setContextMap takes the level data and four players. initProperties
 * sizes the board cells from the level's dimensions and logs the level start. initScreenUIs then
 * builds the PkLevel model and the PkGameContext view and starts play. levelData must be supplied
 * through setContextMap before the other two run, because both read it. The pause and resume
 * events switch state and stop or restart the music, and back returns to the home screen.
 */
package cn.lorrolix.screens;

import android.os.Bundle;

import app.platform.AnalysisService;
import app.platform.BundleFactory;
import app.resource.SoundManager;
import app.resource.UiUtils;
import app.ui.GroupPair;

import board.GameContext;
import board.GameElement;
import board.LevelContext;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import service.AnalysisServiceBase;

import account.AccountManager;

import pk.ui.PkGameContext;
import pk.ui.PkLevel;

import java.util.Map;

public class PKGameScreen extends VScreen implements LevelContext {
	public static final String key_levelData = "levelData";
	public static final String key_selfPlayer = "selfPlayer";
	public static final String key_teammatePlayer = "teammatePlayer";
	public static final String key_aiPlayer1 = "aiPlayer1";
	public static final String key_aiPlayer2 = "aiPlayer2";

	/**
	 * Values of state. After initProperties, only eventPause and eventResume change it here.
	 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_PAUSE = 1;

	public GroupPair ui=new GroupPair();
	public int state;
	public int level=1;
	public PkLevel model;
	public PkGameContext view;
	private LevelDataDefinition levelData;
	private PKInfoUser selfPlayer, teammatePlayer, aiPlayer1, aiPlayer2;

	public PKGameScreen(VGame game) {
		super(game);
	}

	@Override
	public void back() {
		AccountManager.openHome();
	}

	public void eventGameOver(boolean success) {
	}

	public void eventPause() {
		// Music is paused on every call, but state only moves from STATE_NORMAL to STATE_PAUSE.
		SoundManager.pauseMusic();
		if(state==STATE_NORMAL){
			state = STATE_PAUSE;
		}
	}

	public void eventResume(){
		// Resume is unconditional and restarts the background music through initAudios.
		state = STATE_NORMAL;
		initAudios();
	}

	public int getLevel() {
		return level;
	}

	public GameContext getView() {
		return view;
	}

	@Override
	public void initAudios() {
		SoundManager.playMusic("music.game.bg");
	}

	@Override
	public void initProperties() {
		state = STATE_NORMAL;

		setElementWH();
		AnalysisServiceBase analysisService=LorroLix.analysisSevice;
		// The start event is logged only when an analytics object exists, with the level number
		// passed as a string parameter.
		if(analysisService!=null && analysisService.analytics!=null){
			Bundle bundle = BundleFactory.create("level", level+"");
			((AnalysisService) analysisService).analytics.a.zzx("startLevel", bundle);
		}
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/pk_game_screen.xml");
		Group root = stage.getRoot();
		ui.boosterGroup = (Group) root.findActor("boosterGroup");
		ui.topGroup = (Group) root.findActor("topGroup");
		// The model gets the level data and four players in fixed roles: self, partner, and the
		// two AI players as opponent and opponent's partner. The view is built only after these
		// are set, and it is started at once.
		model=new PkLevel(this, levelData);
		model.myUser = this.selfPlayer;
		model.partnerUser = this.teammatePlayer;
		model.opponentUser = this.aiPlayer1;
		model.opponentPartnerUser = this.aiPlayer2;
		view=new PkGameContext(model, stage, getGame());
		view.start();
		postProcessUI();
		// This is the same banner-flag flip as MenuScreen.show: the background shows when the
		// stored flag was false, and the flag is inverted for the next screen.
		boolean isHidden = AccountManager.isBannerBgHidden();
		super.setShowBannerBg(!isHidden);
		AccountManager.setBannerBgHidden(!isHidden);
		AnalysisServiceBase analysisService =LorroLix.analysisSevice;
		if(analysisService!=null){
			((AnalysisService) analysisService).logScreen("pk_game");
		}
	}
	@Override
	public void setContextMap(Map<String, Object> context) {
		if (context==null) {
			return;
		}
		if (context.containsKey(key_levelData)) {
			// The level number is taken from the level data, so level stays 1 when no levelData
			// key is given.
			this.levelData = VUtil.getObjectValue(context, key_levelData, null, LevelDataDefinition.class);
			this.level = levelData.getLevel();
		}
		if (context.containsKey(key_selfPlayer)) {
			this.selfPlayer = VUtil.getObjectValue(context, key_selfPlayer, null, PKInfoUser.class);
		}
		if (context.containsKey(key_teammatePlayer)) {
			this.teammatePlayer = VUtil.getObjectValue(context, key_teammatePlayer, null, PKInfoUser.class);
		}
		if (context.containsKey(key_aiPlayer1)) {
			this.aiPlayer1 = VUtil.getObjectValue(context, key_aiPlayer1, null, PKInfoUser.class);
		}
		if (context.containsKey(key_aiPlayer2)) {
			this.aiPlayer2 = VUtil.getObjectValue(context, key_aiPlayer2, null, PKInfoUser.class);
		}
	}
	private void postProcessUI() {
		UiUtils.placeOnStage(ui.topGroup, stage, Align.top);
		UiUtils.placeOnStage(ui.boosterGroup, stage, Align.bottom);
	}
	private void setElementWH() {
		// Cell size, scale and hit margins are static fields shared by every GameElement, so they
		// are reset to the 76-pixel defaults before each sizing.
		GameElement.cellWidth = 76;
		GameElement.cellHeight = 76;
		GameElement.defaultScale = 1f;
		GameElement.hitMarginX = 20f;
		GameElement.hitMarginY = 20f;

		int sizeX = levelData.getSizeX();
		int sizeY = levelData.getSizeY();
		final int maxWidth = 704;
		final int maxHeight = 704;

		// Boards that fit under 704 pixels on both axes get larger cells; integer division runs
		// before min, and the result is clamped to 76..130. Example: a 7x9 board gives min(100,
		// 78) = 78, a scale of about 1.03 and margins of about 20.5. A 5x5 board gives 140,
		// clamped to 130, with a scale of about 1.71. A 10-column board is 760 wide, so it keeps
		// the defaults.
		if(GameElement.cellWidth * sizeX < maxWidth && GameElement.cellHeight * sizeY < maxHeight){
			float len = Math.min(maxWidth / sizeX, maxHeight / sizeY);
			GameElement.cellWidth = GameElement.cellHeight = MathUtils.clamp(len, 76f, 130f);
			final int originCellWidth = 76;
			final int originMargin = 20;
			GameElement.defaultScale = GameElement.cellWidth / originCellWidth;
			GameElement.hitMarginX = originMargin * GameElement.defaultScale;
			GameElement.hitMarginY = originMargin * GameElement.defaultScale;
		}
	}
}
