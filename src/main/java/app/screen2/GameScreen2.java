package app.screen2;

import board.LevelUi;

import board.layers.RoadLayer;

import app.game.scoring.GroupFinder;
import app.game.scoring.KiteScorer;

import app.game.view.GameView;

import control.GameController;

public class GameScreen2 extends GameView {
    public RoadLayer hud;
    public GameScreen2(LevelUi levelUi) {
        super(levelUi);
    }

    @Override
    public void createController() {
        controller = new GameController(this,2);
    }

    @Override
    public void createGroupFinder() {
        groupFinder = new GroupFinder(board.grid,new KiteScorer(board));
    }

    @Override
    public void initUI() {
        initBackground();
        initBoardLayer();
        initTopBar();
        initTargets();
        initMoves();
        initProps();
        initBoard();
        // The hud is added to rootGroup after initBoard and before initEffects, so it draws above
        // anything the earlier steps added there.
        hud=new RoadLayer(this);
        // Centres the hud in rootGroup. For example, a 720x1280 root and a 600x200 hud give (60,
        // 540).
        hud.setPosition(rootGroup.getWidth()/2-hud.getWidth()/2,rootGroup.getHeight()/2-hud.getHeight()/2);
        rootGroup.addActor(hud);
        initEffects();
        initTips();
        initButtons();
        initGuide();
        initDialogs();
        initListeners();
        initDebug();
        onUIInitialized();
    }
}
