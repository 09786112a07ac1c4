/*
 * Match-3 view for a PK battle. It swaps in booster effects, an element connector that appends a
 * BatchBeatAction after each turn, and a GroupFinder auto-solver. Each frame act counts down
 * level.timerRemaining, sets the hint flag from it, and decides the battle from HP. Once both
 * opponents or both own players reach 0 HP, it marks the level finished and queues
 * PkResultRunnable one second later. level and resultPanel are casts of the inherited levelBoard
 * and context, so those must be a PkLevel and a PkGameContext.
 */
package pk.ui;

import cn.lorrolix.match3.core.enums.Direction;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Map;

import app.batch.BatchBeatAction;
import app.fill.ElementConnector;
import app.game.scoring.GroupFinder;
import board.GameContext;
import board.GameElement;
import level.factory.ElementFactory;
import app.game.view.GameView;
import game.booster.BoosterEffectOne;
import game.booster.BoosterEffectTwo;
import game.booster.BoosterHandler;
import pk.ai.SpecialDamageCalc;

/**
 * The board for PK level.
 *
 */
public class PkBoard extends GameView {

    /**
     * The cast runs after super(context) has returned and reads the inherited levelBoard; a board
     * that is not a PkLevel throws ClassCastException when the view is built.
     */
    public PkLevel level = (PkLevel) levelBoard;

    /** The battle's parts (the context this board was made with). */
    public PkGameContext resultPanel = (PkGameContext) context;

    /**
     * Set in initStageListener; BoosterButton.useBooster schedules boosters through it, so
     * initStageListener must have run before any booster button is used.
     */
    public BoosterHandler boosterHandler;

    public PkBoard(GameContext context) {
        super(context);
    }

    /**
     * Creates the element with ElementFactory and sets its pixel position one cell off its grid
     * cell, on the side that from names.
     */
    @Override
    public GameElement createElementAt(int x, int y, Map<String, String> typeData, Direction from) {
        GameElement t = ElementFactory.create(x, y, typeData, this);
        float dx = 0, dy = 0;
        switch (from) {
            case bottom:
                dx = 0;
                dy = 1;
                break;
            case top:
                dx = 0;
                dy = -1;
                break;
            case left:
                dx = 1;
                dy = 0;
                break;
            case right:
                dx = -1;
                dy = 0;
                break;
            // Any Direction not listed here uses the bottom offset.
            default:
                dx = 0;
                dy = 1;
                break;
        }
        // e.g. from top at grid (3,5) gives dy=-1, so the element sits at (3*cellWidth,
        // 4*cellHeight); from bottom it would be at (3*cellWidth, 6*cellHeight).
        t.setPosition((x + dx) * GameElement.cellWidth, (y + dy) * GameElement.cellHeight);
        return t;
    }

    /** The board keeps the level's tap handler; the PK boosters go through boosterHandler. */
    @Override
    public void initStageListener() {
        super.initStageListener();
        this.boosterHandler = new BoosterHandler(this);
    }

    @Override
    public void initExplosionHandler() {
        // Fills the inherited dragHandler field with BoosterEffectOne; initBoardShuffler fills
        // animator with BoosterEffectTwo in the same way.
        dragHandler = new BoosterEffectOne(this);
    }

    @Override
    public void initBoardShuffler() {
        animator = new BoosterEffectTwo(this);
    }

    /** After each player turn settles, the target tiles it matched attack the opponents. */
    @Override
    public void initElementConnector() {
        this.playerEventListener = new ElementConnector(this) {
            @Override
            public void addEndActions() {
                super.addEndActions();
                // Appended after the base end actions, so the beat action comes after them in the
                // list.
                actions.add(new BatchBeatAction(PkBoard.this));
            }
        };
    }

    /** A battle counts no moves: it ends on HP (act), not by the level's per-turn judge. */
    @Override
    public boolean checkGameResult() {
        return false;
    }

    @Override
    public void initAutoSolver() {
        // The solver pairs the level's matchFinder with a SpecialDamageCalc built on the same
        // levelBoard.
        autoSolver = new GroupFinder(levelBoard.matchFinder, new SpecialDamageCalc(levelBoard));
    }

    /** The visible board area on the stage. */
    public com.badlogic.gdx.math.Rectangle getBoardBounds() {
        return getScrollBounds();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        //Count down the remaining time
        if (level.timerRemaining > 0) {
            level.timerRemaining -= delta;
            // e.g. 0.01 s left and a delta of 0.016 gives -0.006, which is clamped to 0; the >0
            // guard then stops further counting.
            if (level.timerRemaining < 0) {
                level.timerRemaining = 0;
            }
        }

        //Hint shown or not according to whether time is up
        levelBoard.hintShown = level.timerRemaining > 0;

        // A pending clear ends the battle as a loss: onLose is called at once with waitingForFall
        // raised, and the HP checks below are skipped.
        if (levelBoard.waitingForClear) {
            levelBoard.waitingForFall = true;
            resultPanel.getHandler().onLose();
        } else {
            // HP is judged only while nothing is falling and the battle is unfinished; setting
            // finished below stops these checks on later frames.
            if (!levelBoard.waitingForFall && !levelBoard.finished) {
                boolean win = false;
                // The opponents are tested first, so if all four players reach 0 HP in the same
                // frame the result is a win.
                if (level.opponentUser.getHp() <= 0 && level.opponentPartnerUser.getHp() <= 0) {
                    levelBoard.waitingForFall = true;
                    levelBoard.finished = true;//Mark as finished
                    win = true;
                    resultPanel.getPlayerPanel().buttonA.reset();
                    resultPanel.getPlayerPanel().buttonB.reset();
                } else if (level.myUser.getHp() <= 0 && level.partnerUser.getHp() <= 0) {
                    levelBoard.waitingForFall = true;
                    levelBoard.finished = true;
                    resultPanel.getPlayerPanel().buttonC.reset();
                    resultPanel.getPlayerPanel().buttonD.reset();
                }

                if (levelBoard.finished) {
                    // win is still false when the second branch fired; the result reaches onWin or
                    // onLose through PkResultRunnable one second later.
                    addAction(Actions.sequence(Actions.delay(1), Actions.run(new PkResultRunnable(this, win))));
                }
            }
        }
    }

}
