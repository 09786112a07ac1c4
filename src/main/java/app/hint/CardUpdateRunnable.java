/*
 * Swaps which lock tiles are flipped inside each linked group in the visible window, as a step
 * with priority 1000. Groups are built by matchFinder.collectLinked from each lock tile not yet
 * seen. Within a group, flipped and unflipped tiles are shuffled and paired, and each pair trades
 * state with matching hide and appear animations. The number of flipped tiles per group never
 * changes, only which tiles hold them. When any group exists, the finisher runs after 0.2 s;
 * otherwise it runs at once.
 */
package app.hint;

import app.barrier.LockTile;
import app.dailycheckin.TaskCallback;
import app.element.HayStackElement;
import app.game.view.GameView;
import app.ui.actor.SpineActor;
import board.GameElement;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CardUpdateRunnable extends ActionBase {

    public CardUpdateRunnable(GameView game) {
        super(game);
        priority = 1000;
    }

    @Override
    public void execute(Map<String, Object> hint, TaskCallback finisher) {
        //找到所有的卡片组
        int startX = levelBoard.scrollX;
        int endX = levelBoard.visibleEndX;
        int startY = levelBoard.scrollY;
        int endY = levelBoard.visibleEndY;
        HashSet<GameElement> visited = new HashSet<>();
        List<List<GameElement>> groups = new ArrayList<>();
        for (int y = startY; y < endY; y++) {
            for (int x = startX; x < endX; x++) {
                GameElement item = levelBoard.matchFinder.board.getItem(x, y);
                // getClass().equals matches LockTile exactly, so subclasses of LockTile are not
                // grouped here.
                if (item != null && item.getClass().equals(LockTile.class) && !visited.contains(item)) {
                    visited.add(item);
                    List<GameElement> found = null;
                    for (List<GameElement> group : groups) {
                        if (group.contains(item)) {
                            found = group;
                            break;
                        }
                    }
                    if (found == null) {
                        ArrayList<GameElement> group = new ArrayList<>();
                        group.add(item);
                        levelBoard.matchFinder.collectLinked(group, item, LockTile.class, 0, startX, endX, startY, endY);
                        groups.add(group);
                        // Marking every member visited keeps later cells of the same group from
                        // starting a new one.
                        visited.addAll(group);
                    }
                }
            }
        }

        if (groups.size() > 0) {
            //遍历这些卡片组
            for (List<GameElement> group : groups) {
                ArrayList<GameElement> flippeds = new ArrayList<>();
                ArrayList<GameElement> blanks = new ArrayList<>();
                for (GameElement item : group) {
                    LockTile node = (LockTile) item;
                    if (node.flipped) {
                        flippeds.add(item);
                    } else {
                        blanks.add(item);
                    }
                }
                // Shuffling only matters when pairs will form; if either list is empty, no swap
                // happens in this group.
                if (flippeds.size() > 0 && blanks.size() > 0) {
                    Collections.shuffle(flippeds);
                    Collections.shuffle(blanks);
                }
                // Pairs min(flipped, unflipped): a group of 5 with 2 flipped and 3 unflipped swaps
                // twice, leaving 2 flipped tiles and one unflipped tile untouched.
                while (flippeds.size() > 0 && blanks.size() > 0) {
                    LockTile fliped = (LockTile) flippeds.remove(0);
                    LockTile blank = (LockTile) blanks.remove(0);
                    SpineActor spine;
                    HayStackElement eleNode1 = (HayStackElement) fliped.view;
                    String downStyle = "hide";
                    String upStyle = "idle";
                    // variant picks the animation set; values other than 1, 2 and 3 keep hide and
                    // idle.
                    switch (eleNode1.data.variant) {
                        case 1:
                            downStyle = "hide";
                            upStyle = "idle";
                            break;
                        case 2:
                            downStyle = "hide2";
                            upStyle = "idle2";
                            break;
                        case 3:
                            downStyle = "hide3";
                            upStyle = "idle3";
                            break;
                    }
                    spine = eleNode1.spine;
                    // Starts from the setup pose, sets the non-looping hide on track 0 of the
                    // animation state, then calls the actor's own setAnimation with the looping
                    // idle.
                    spine.skeleton.setToSetupPose();
                    spine.animState.setAnimation(0, downStyle, false);
                    spine.setAnimation(0, upStyle, true);
                    fliped.flipped = false;

                    HayStackElement eleNode = (HayStackElement) blank.view;
                    String upStyle2 = "appear";
                    String downStyle2 = "idleRabbit";
                    // Variant 1 picks idleRabbit or idleRabbit2 at random for each tile; other
                    // unknown variants keep appear and idleRabbit.
                    switch (eleNode.data.variant) {
                        case 1:
                            upStyle2 = "appear";
                            Array<String> array = new Array<>();
                            array.add("idleRabbit");
                            array.add("idleRabbit2");
                            downStyle2 = array.random();
                            break;
                        case 2:
                            upStyle2 = "appear2";
                            downStyle2 = "idle2";
                            break;
                        case 3:
                            upStyle2 = "appear3";
                            downStyle2 = "idle3";
                            break;
                    }
                    spine = eleNode.spine;
                    spine.skeleton.setToSetupPose();
                    spine.animState.setAnimation(0, upStyle2, false);
                    spine.setAnimation(0, downStyle2, true);
                    blank.flipped = true;
                }
            }
            // Runs once after all groups, even when no group had a pair to swap; stepIndex then
            // holds this step's priority.
            game.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {

                @Override
                public void run() {
                    levelBoard.stepIndex = priority;
                    finisher.nextCallback(hint);
                }
            })));
        } else {
            finisher.nextCallback(hint);
        }


    }
}
