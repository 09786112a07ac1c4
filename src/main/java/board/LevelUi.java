/*
 * Builds the in-level interface for one LevelBoard on a stage and then serves as its GameContext.
 * The pass condition type chooses the game view and the top view. The top view runs its setup
 * steps, is added to the top group and laid out. The booster panel, the hidden move counter and
 * the level controller are then created, the game view goes into the centre group, and the centre
 * and booster groups are shifted vertically. The getters hand these objects to the views that
 * receive this context.
 */
package board;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.match3.core.enums.PassConditionType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import bigboss.BigBossGameView;
import bigboss.BigBossTopView;
import goals.GoalTopPanel;
import app.screen.CarrotTopDialog;
import config.GameConfig;
import counter.MoveCounter;
import findmaps.FindMapsGameView;
import findmaps.FindMapsTopView;
import mode.FreeBindTopView;
import mode.ModeGameView;
import app.screen3.LevelResultScreen;
import app.valriren.ValriRenHintEffect;
import app.valriren.ValriRenView;
import standard.DefaultGameView;
import standard.DefaultTopView;
import app.screen2.GameScreen2;
import app.screen2.LevelScreen2;
import app.resource.UiUtils;
import app.game.view.BoosterView;
import app.game.view.GameView;
import app.game.view.LevelController;
import app.game.view.TopView;

public class LevelUi implements GameContext{

    public Stage stage;
    public GameView gameView;
    public TopView topView;
    public MoveCounter statusPanel;
    public BoosterView boosterPanel;
    public LevelBoard board;
    public LevelController infoPanel;


    /**
     * The views are constructed with this context while its fields are still being filled. When
     * the game view is built, topView, boosterPanel, statusPanel and infoPanel are still null, so
     * their getters return null at that point.
     */
    public LevelUi(LevelBoard board, Stage stage, VGame game){
        this.board = board;
        this.stage = stage;

        // Any type not listed gets DefaultGameView.
        if(this.board.passCondition.getPassConditionType() == PassConditionType.bringDown){
            gameView = new ModeGameView(this, ModeGameView.BRING_DOWN);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.freeBind){
            gameView = new ModeGameView(this, ModeGameView.FREE_BIND);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.findMaps){
            gameView = new FindMapsGameView(this);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.sequence){
            gameView = new ValriRenHintEffect(this);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.targetScore){
            gameView = new ModeGameView(this, ModeGameView.TARGET_SCORE);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.bigBoss){
            gameView = new BigBossGameView(this);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.takeHome){
            gameView = new GameScreen2(this);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.carrot){
            gameView = new ModeGameView(this, ModeGameView.CARROT);
        }else{
            gameView = new DefaultGameView(this);
        }

        // Top views use a separate mapping. For example, sequence gets ValriRenHintEffect as game
        // view and ValriRenView as top view, and types listed in neither chain get the two default
        // views.
        if(this.board.passCondition.getPassConditionType() == PassConditionType.targetScore){
            topView = new LevelResultScreen(this);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.sequence){
            topView = new ValriRenView(this);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.bigBoss){
            topView = new BigBossTopView(this);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.freeBind){
            topView = new FreeBindTopView(this);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.findMaps){
            topView = new FindMapsTopView(this);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.takeHome){
            topView = new LevelScreen2(this);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.carrot){
            topView = new CarrotTopDialog(this);
        }else if(this.board.passCondition.getPassConditionType() == PassConditionType.bringDown){
            topView = new GoalTopPanel(this);
        }else{
            topView = new DefaultTopView(this);
        }
        // These six calls run in this order before the view has a parent. layoutElements runs only
        // after the view is attached to topGroup and has its click callback.
        topView.initProperties();
        topView.bindUI();
        topView.initUI();
        topView.bindListeners();
        topView.initLayout();
        topView.initEffects();
        // The stage must already hold groups named topGroup, boosterGroup and centerGroup;
        // findActor returns null otherwise.
        stage.getRoot().<Group>findActor("topGroup").addActor(topView);
        topView.onClickCallback = new CardUpdateRunnable(this);
        topView.layoutElements();

        boosterPanel = new BoosterView(this);
        stage.getRoot().<Group>findActor("boosterGroup").addActor(boosterPanel);
        UiUtils.alignToParent(boosterPanel);

        statusPanel = new MoveCounter(this);
        // Centres the counter horizontally and places it topOffset below the stage top. With a
        // 720x1280 stage, a 400x100 panel and topOffset 20, it lands at (160, 1160). It starts
        // hidden.
        statusPanel.setPosition((stage.getWidth() - statusPanel.getWidth())/2, stage.getHeight() - statusPanel.getHeight()- GameConfig.topOffset);
        stage.addActor(statusPanel);
        statusPanel.setVisible(false);
        infoPanel = new LevelController(this);

        Group centerGroup = stage.getRoot().findActor("centerGroup");
        Group bottomGroup = stage.getRoot().findActor("boosterGroup");
        centerGroup.addActor(gameView);
        UiUtils.alignToParent(gameView);

        // delta is minus half of how far the centre group's origin sits above stage y 130. An
        // origin at 330 gives -100, moving both the centre and booster groups down by 100. An
        // origin below 130 gives a positive delta and moves them up.
        float delta = centerGroup.localToStageCoordinates(new Vector2(0,0)).y - 130;
        delta = -delta/2;

        centerGroup.moveBy(0, delta);
        bottomGroup.moveBy(0, delta);
    }

    @Override
    public void clearUi() {

    }

    @Override
    public void resetUi() {

    }

    @Override
    public void startPassAnimation() {

        // The dialog is built now, but the runnable runs during a later act of gameView, not
        // inside this call.
        final LuckyPackDialog dialog = new LuckyPackDialog(this);
        gameView.addAction(Actions.sequence(
                Actions.delay(0),
                Actions.run(new LuckyPackRunnable(this, dialog))
        ));
    }

    @Override
    public BoardContext getPassHandler() {
        // The game view is the BoardContext handed out as pass handler, and the top view further
        // down serves as rule handler.
        return gameView;
    }

    @Override
    public Stage getStage() {
        return stage;
    }

    @Override
    public MoveCounterHost getStatusPanel() {
        return statusPanel;
    }

    @Override
    public BoosterPanel getBoosterPanel() {
        return boosterPanel;
    }


    @Override
    public PanelView getRuleHandler() {
        return topView;
    }

    @Override
    public LevelBoard getMap() {
        return board;
    }

    @Override
    public ResultHandler getInfoPanel() {
        return infoPanel;
    }

}
