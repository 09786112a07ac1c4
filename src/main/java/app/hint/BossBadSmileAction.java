/*
 * Drives the boss element (Animation2) through three phases, counted by explosions since its last
 * doBad. In phase two it stops the boss on a grin. In phase three it plays doBad and picks random
 * plain elements for ElementGenerateTask. It then hands off to BossJumpTask, which moves the boss
 * to a new free 2x2 block. Only in phase three does the flow go on later, when the jump's
 * completion runnable syncs comboCount and calls the callback. isFreeCell is shared with
 * BossJumpTask, which uses it to test landing cells.
 */
package app.hint;

import app.barrier.Animation2;
import app.barrier.BaseElement;
import app.dailycheckin.TaskCallback;
import app.element.BossBehavior;
import app.element.UseEventListener;
import app.game.view.GameView;
import app.resource.Logger;
import app.resource.SoundManager;
import board.GameElement;
import board.BoardGrid;
import board.LevelBoard;
import view.BoardView;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * BossBadSmileAction - 根据爆炸次数，头领依次坏笑、使坏并跳到新的2x2空位
 *
 */
public class BossBadSmileAction extends ActionBase {

    /**
     * Each run picks a phase from usedMoves (moves played) minus comboCount. Only the third phase resets
     * comboCount, so the count then starts again from zero.
     */
    public BossBadSmileAction(GameView context) {
        super(context);
        this.priority = 2720;
    }

    /**
     * Tests whether a cell may take part in a landing block: an empty cell qualifies, and so does
     * a BaseElement with no trigger, hard lock, primary or secondary tile, or soft lock.
     */
    public final boolean isFreeCell(GameElement ele){
        //格子是空的

        if(ele == null){
            return true;
        }
        LevelBoard board = this.board;
        int x = ele.posX;
        int y = ele.posY;
        BoardView boardView = board.boardView;
        Map cells;
        // A cell entry in the board view's cells map makes the cell unusable; if there is no view
        // or map, nothing counts as covered.
        boolean covered = boardView != null && (cells = (Map) boardView.cells) != null
                && BoardGrid.getCell(x, y, cells) != null;

        if(covered){
            return false;
        }

        //只接受没有任何附加物的普通元素
        if(ele instanceof BaseElement){
            if(ele.trigger != null){
                return false;
            }

            if(ele.hardLock!= null){
                return false;
            }

            if(ele.getPrimaryTile() != null){
                return false;
            }

            if(ele.getSecondaryTile() != null){
                return false;
            }

            if(ele.softLock != null){
                return false;
            }
            return true;
        }

        // Any other kind of element rejects the block.
        return false;
    }

    @Override
    public void execute(Map<String, Object> model, TaskCallback complete) {
        // Only the first match is used, and resolveBoss decides which element acts as the boss.
        ArrayList<GameElement> bossList = (ArrayList) board.matchFinder.findAll(Animation2.class);

        ElementGenerateTask elegenerate = null;
        Animation2 bossElement = null;
        if(bossList.size() > 0){
            bossElement = (Animation2) bossList.get(0);
            bossElement = (Animation2) bossElement.resolveBoss();
        }
        // A boss with remaining of 0 or less does nothing, and the flow just continues.
        if(bossElement != null && bossElement.remaining > 0){
            // Explosions since the last doBad. 1 only logs, 2 freezes the boss on badSmile, and 3
            // runs doBad and the jump. Any other value just passes on. E.g. usedMoves 7 and
            // comboCount 4 give 3.
            int badCounter = board.usedMoves - board.comboCount;
            if(badCounter == 1){
                Logger.info("bossBadSmile() - ");
                complete.nextCallback(model);
            }else if(badCounter == 2){//停止移动
                // Setting active to false and phase to 1 holds the boss on the grin until phase
                // three.
                BossBehavior behaviour = (BossBehavior) bossElement.behavior;
                behaviour.active = false;
                behaviour.spine.setAnimation("badSmile", false);
                behaviour.spine.addAnimation(0, "idle2", true, 0);
                behaviour.phase = 1;

                complete.nextCallback(model);
            }else if(badCounter == 3){//出现doBad动画
                // This phase goes on once the jump is done. It also syncs comboCount so the next
                // count starts at 0.
                Runnable bossDoBadComplete = new Runnable() {
                    @Override
                    public void run() {
                        board.stepIndex = priority;
                        board.comboCount = board.usedMoves;
                        complete.nextCallback(model);
                    }
                };
                Logger.info("doBadAndJump()  - ");
                BossJumpTask bossJumpTask = new BossJumpTask(this, bossElement, bossDoBadComplete);

                SoundManager.playSound("game/sound.boss.dobad");

                // Caps how many candidates are handed to ElementGenerateTask.
                int doBadCount =this.board.levelData.getBossBadCount();
                List<GameElement> doBadPositionArray = new ArrayList<GameElement>();
                Array<GameElement> stoneArrayTemp = new Array<GameElement>();
                // Candidates are visible, linkable BaseElements with no primaryLink and no trigger.
                for (int y = this.board.scrollY; y < this.board.visibleEndY; y++) {
                    for (int x = this.board.scrollX; x < this.board.visibleEndX; x++) {
                        GameElement item = this.board.getItem(x, y);
                        if ((item != null && item.primaryLink == null) && item instanceof BaseElement && item.isLinkable()) {
                            if (item.trigger == null) {
                                //被决定过doBad位置的能被过滤掉
                                if(board.inputController.findByCoords(x, y) == null){
                                    stoneArrayTemp.add(item);
                                }
                            }
                        }
                    }
                }
                if (stoneArrayTemp.size > 0)
                {
                    // Shuffling and then taking the first doBadCount gives distinct random picks,
                    // e.g. 6 candidates with a count of 3 give 3 different elements.
                    stoneArrayTemp.shuffle();
                }
                for (int i = 0; i < stoneArrayTemp.size && i < doBadCount; i++) {
                    doBadPositionArray.add(stoneArrayTemp.get(i));
                }

                // With picks, the jump starts after a 1-second delay wrapped in OptionalRunnable;
                // without picks it starts at once and elegenerate stays null.
                if (doBadPositionArray.size() > 0)
                {
                    elegenerate = new ElementGenerateTask(this,doBadPositionArray, bossElement);
                    context.addAction(Actions.sequence(
                            Actions.delay(1),
                            Actions.run(new OptionalRunnable( this, bossJumpTask))
                    ));
                }
                else{
                    bossJumpTask.run();
                }
                BossBehavior behaviour = (BossBehavior) bossElement.behavior;
                behaviour.active = false;
                // The doBad animation listener gets the generate task, which can be null when
                // nothing was picked.
                behaviour.spine.setAnimation("doBad", false).setListener(new UseEventListener(behaviour, elegenerate));
                behaviour.spine.addAnimation(0, "idle", true, 0);
                behaviour.phase = 0;
            }else{
                // Counts of 0 or above 3 pass straight on.
                complete.nextCallback(model);
            }
        }else{
            complete.nextCallback(model);
        }
    }

}
