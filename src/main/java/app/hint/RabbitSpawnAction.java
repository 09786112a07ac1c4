/*
 * Pipeline step that may turn a ghost cell into a rabbit on levels with a ghosts layer. It counts
 * the rabbits on the board and uses the level's minimum, maximum and spawn rate to decide whether
 * to add one. It then picks a random visible ghost tile that is not covered by a droppable
 * barrier, block, lock or bound element. The element in that cell is removed, a rabbit is created
 * with create and idle animations, and the ghost is dropped from the ghost layer. After 0.5
 * seconds stepIndex takes this step's priority and the chain continues; every other path continues
 * at once.
 */
package app.hint;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.barrier.BlockElement;
import app.barrier.DropableBarrier;
import app.barrier.GhostBarrier;
import app.barrier.LockTile;
import app.element.AnimatedSprite;
import app.element.GhostElement;
import app.game.view.GameView;
import app.dailycheckin.TaskCallback;
import board.BoardGrid;
import board.GameElement;
import board.GhostTile;
import board.LevelBoard;

public class RabbitSpawnAction extends ActionBase {
    public int minCount;
    public int maxCount;
    public int spawnRate;

    public RabbitSpawnAction(GameView view) {
        super(view);
        this.priority = 1700;
        // The limits and the chance are copied once, when the action is built.
        minCount = this.board.levelData.getRabbitMinCount();
        maxCount = this.board.levelData.getRabbitMaxCount();
        int total = this.board.levelData.getRabbitTotalNumber();
        int local = this.board.levelData.getRabbitTotalNumberLocal();
        spawnRate = this.board.levelData.getRabbitSpawnRate();
        Map<String, Integer> preference = this.board.levelData.getRabbitGemPreferenceChance();
    }

    @Override
    public void execute(Map<String, Object> context, TaskCallback callback) {
        if (this.board.levelData.hasLayer("ghosts")) {
            ArrayList<GameElement> rabbits = (ArrayList<GameElement>) this.board.matchFinder.findByType(ElementType.rabbit);
            var isSpawn = false;
            int c = 0;
            if (rabbits.size() > 0) {
                c = rabbits.size();
            }
            // A spawn is forced below minCount and rolled for below maxCount.
            // MathUtils.random(0,100) gives 101 whole values, so with a spawnRate of 30 the roll
            // passes on 0 to 30, which is 31 of 101 outcomes. For example, with a minimum of 1 and
            // a maximum of 3, zero rabbits always spawn one, two rabbits roll, and three never
            // spawn.
            if (c < minCount || c < maxCount) {
                if (c < minCount || MathUtils.random(0,100) <= spawnRate) {
                    isSpawn = true;
                }
            }
            if (isSpawn) {
                Array<GhostTile> aa = new Array<>();
                for (int y = this.board.scrollY; y < this.board.visibleEndY; y++) {
                    for (int x = this.board.scrollX; x < this.board.visibleEndX; x++) {
                        // Candidate cells are those with a ghost tile in the blockers grid. The
                        // cover check then rules out droppable barriers, blocks, locks and bound
                        // elements.
                        GhostTile cell = BoardGrid.getAt(x, y, this.board.blockers);
                        if (cell != null) {
                            var cellCover = LevelBoard.getCell(this.board.cells, x,y);
                            boolean canSpawn = cellCover == null ||
                                    !(cellCover instanceof DropableBarrier || cellCover instanceof BlockElement || cellCover instanceof LockTile || cellCover.bind != null );

                            if (canSpawn) {
                                aa.add(cell);
                            }
                        }
                    }
                }
                GridPoint2 spawnPos = null;
                if (aa.size > 0) {
                    // One candidate is picked at random. With no candidates nothing spawns, and
                    // the chain goes on at the end.
                    GhostTile cell = aa.random();
                    spawnPos = new GridPoint2(cell.column, cell.row);
                }
                if (spawnPos != null) {
                    // params
                    HashMap<String, String> props = new HashMap<>();

                    // 移除原先位置所在的元素
                    var boardCell = this.board.getItem(spawnPos.x, spawnPos.y);
                    // Any element already in the cell is removed from its parent and from the grid
                    // before the rabbit is placed.
                    if (boardCell != null) {
                        boardCell.remove();
                        this.board.putItem(spawnPos.x, spawnPos.y, null);
                    }

                    // 创建元素
                    props.put("elements", ElementType.rabbit.code);
                    // The created element must be a GhostBarrier whose view is a GhostElement, or
                    // these casts throw.
                    var get = (GhostBarrier) view.createAndAddElement(spawnPos.x, spawnPos.y, props);
                    AnimatedSprite element = (GhostElement) get.view;

                    element.spine.state.clearTracks();
                    element.spine.animState.setAnimation(0, "create", false);
                    element.spine.addAnimation(0, "idle", true, 0);

                    // 移除幽灵
                    var boardBlock = this.board.blockers.get(spawnPos);
                    if (boardBlock != null) {
                        var ghostLayer = view.ghostLayer;
                        ghostLayer.ghosts.removeValue(boardBlock, false);
                        ghostLayer.ghostMap.remove(new GridPoint2(boardBlock.column, boardBlock.row));
                    }

                    this.view.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // stepIndex is set to this action's priority before the chain
                            // continues.
                            RabbitSpawnAction.this.board.stepIndex = RabbitSpawnAction.this.priority;
                            callback.nextCallback(context);
                        }
                    })));
                    // Returning here keeps the final nextCallback from running a second time.
                    return;
                }
            }
        }
        // nothing
        callback.nextCallback(context);
    }
}
