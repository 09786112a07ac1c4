package app.screen2;

import board.LevelUi;

import board.layers.RoadLayer;

import app.game.scoring.GroupFinder;
import app.game.scoring.KiteScorer;

import app.game.view.GameView;
import app.fill.ElementConnector;
import app.hint.FrozenCrushAction;
import app.hint.KiteHomeAction;


public class GameScreen2 extends GameView {
    public RoadLayer roadLayer;
    public GameScreen2(LevelUi levelUi) {
        super(levelUi);
    }

    /** The kite mode's hint favours links that clear the kite's way home. */
    @Override
    public void initAutoSolver() {
        autoSolver = new GroupFinder(board.matchFinder,new KiteScorer(board));
    }

    /**
     * After the pieces land the kites walk their roads (KiteHomeAction, 1540) and a kite whose next
     * cell is frozen breaks it (FrozenCrushAction, 1545).
     */
    @Override
    public void initElementConnector() {
        playerEventListener = new ElementConnector(this) {
            @Override
            public void addStepActions() {
                super.addStepActions();
                if (!model.finished) {
                    actions.add(new KiteHomeAction(game));
                    actions.add(new FrozenCrushAction(game));
                }
            }
        };
    }

    /**
     * The board's layers, then the kite's roads over them (RoadLayer), centred in the layer group
     * as every layer is.
     */
    @Override
    public void initUI() {
        super.initUI();
        roadLayer=new RoadLayer(this);
        roadLayer.setPosition(layerGroup.getWidth()/2-roadLayer.getWidth()/2,layerGroup.getHeight()/2-roadLayer.getHeight()/2);
        layerGroup.addActor(roadLayer);
    }
}
