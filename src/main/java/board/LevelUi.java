package board;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.match3.core.enums.PassConditionType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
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

/**
 * Builds the level screen: it chooses a board view and a top view from the pass condition type and
 * attaches them and the panels to named groups of the stage.
 */
public class LevelUi implements GameContext{

    public Stage stage;
    public GameView passHandler;
    public TopView ruleHandler;
    public MoveCounter statusPanel;
    public BoosterView boosterPanel;
    public LevelBoard map;
    public LevelController infoPanel;


    public LevelUi(LevelBoard map, Stage stage, VGame game){
        this.map = map;
        this.stage = stage;

        // ModeGameView takes a mode number: bringDown 2, freeBind 0, targetScore 3, carrot 1. Any
        // type not listed gets DefaultGameView.
        if(this.map.passCondition.getPassConditionType() == PassConditionType.bringDown){
            passHandler = new ModeGameView(this, 2);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.freeBind){
            passHandler = new ModeGameView(this, 0);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.findMaps){
            passHandler = new FindMapsGameView(this);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.sequence){
            passHandler = new ValriRenHintEffect(this);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.targetScore){
            passHandler = new ModeGameView(this, 3);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.bigBoss){
            passHandler = new BigBossGameView(this);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.takeHome){
            passHandler = new GameScreen2(this);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.carrot){
            passHandler = new ModeGameView(this, 1);
        }else{
            passHandler = new DefaultGameView(this);
        }

        // The same type picks the top view, falling back to DefaultTopView.
        if(this.map.passCondition.getPassConditionType() == PassConditionType.targetScore){
            ruleHandler = new LevelResultScreen(this);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.sequence){
            ruleHandler = new ValriRenView(this);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.bigBoss){
            ruleHandler = new BigBossTopView(this);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.freeBind){
            ruleHandler = new FreeBindTopView(this);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.findMaps){
            ruleHandler = new FindMapsTopView(this);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.takeHome){
            ruleHandler = new LevelScreen2(this);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.carrot){
            ruleHandler = new CarrotTopDialog(this);
        }else if(this.map.passCondition.getPassConditionType() == PassConditionType.bringDown){
            ruleHandler = new GoalTopPanel(this);
        }else{
            ruleHandler = new DefaultTopView(this);
        }
        // The setup calls run in this fixed order, and layoutElements only runs after the view is
        // in topGroup and its click callback is set.
        ruleHandler.initProperties();
        ruleHandler.bindUI();
        ruleHandler.initUI();
        ruleHandler.bindListeners();
        ruleHandler.initLayout();
        ruleHandler.initEffects();
        // The stage must already hold groups named topGroup, boosterGroup and centerGroup;
        // findActor returns null otherwise. Both handlers are cast to Actor here.
        stage.getRoot().<Group>findActor("topGroup").addActor((Actor)ruleHandler);
        ruleHandler.onClickCallback = new CardUpdateRunnable(this);
        ruleHandler.layoutElements();

        boosterPanel = new BoosterView(this);
        stage.getRoot().<Group>findActor("boosterGroup").addActor(boosterPanel);
        UiUtils.alignToParent(boosterPanel);

        statusPanel = new MoveCounter(this);
        // Centred horizontally, with its top GameConfig.topOffset below the stage top; it starts
        // hidden.
        statusPanel.setPosition((stage.getWidth() - statusPanel.getWidth())/2, stage.getHeight() - statusPanel.getHeight()- GameConfig.topOffset);
        stage.addActor(statusPanel);
        statusPanel.setVisible(false);
        // The controller is created but not added to the stage here.
        infoPanel = new LevelController(this);

        Group centerGroup = stage.getRoot().findActor("centerGroup");
        Group bottomGroup = stage.getRoot().findActor("boosterGroup");
        centerGroup.addActor((Actor)passHandler);
        UiUtils.alignToParent((Actor)passHandler);

        // Both groups move by half the gap between centerGroup's stage y origin and 130. An origin
        // at y 330 gives -100, so both move down 100 and keep their spacing.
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

        // The dialog is built now, but the runnable runs during a later act of passHandler, not
        // inside this call.
        final LuckyPackDialog dialog = new LuckyPackDialog(this);
        passHandler.addAction(Actions.sequence(
                Actions.delay(0),
                Actions.run(new LuckyPackRunnable(this, dialog))
        ));
    }

    @Override
    public BoardContext getPassHandler() {
        return passHandler;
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
        return ruleHandler;
    }

    @Override
    public LevelBoard getMap() {
        return map;
    }

    @Override
    public ResultHandler getInfoPanel() {
        return infoPanel;
    }

}
