/*
 * Flips every bump slot in the visible window once per shuffle, as a step with priority 20, and
 * handles the items on the flipped cells. It runs only while levelBoard.shuffling is set and the
 * level has a bumps layer, and it clears the flag itself. Items on cells whose slot was down are
 * removed from the board. Items on cells whose slot was up are recorded into the level's sequence
 * list and lifted onto the stage with a bump animation, and every formerly up cell gets a new
 * space element.
 */
package app.hint;

import app.barrier.BarrierProducerElement;
import app.dailycheckin.TaskCallback;
import app.game.view.GameView;
import app.resource.PreferencesUtil;
import board.BoardGrid;
import board.BumpActor;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TileEffect extends ActionBase {

    public TileEffect(GameView game) {
        super(game);
        priority = 20;
    }

    @Override
    public void execute(Map<String, Object> hint, TaskCallback finisher) {
        // With no bumps layer the flag stays set, since it is only cleared past this check.
        if (!levelBoard.shuffling || !levelBoard.levelData.hasLayer("bumps")) {
            finisher.nextCallback(hint);
            return;
        }
        levelBoard.shuffling = false;

        boolean changed = false;
        //计算现在有多少个起,多少个落
        ArrayList<GridPoint2> downs = new ArrayList<>();
        ArrayList<GridPoint2> ups = new ArrayList<>();
        for (int y = levelBoard.scrollY; y < levelBoard.visibleEndY; y++) {
            for (int x = levelBoard.scrollX; x < levelBoard.visibleEndX; x++) {
                BumpActor slot = levelBoard.getSlot(x, y);
                if (slot == null) {
                    continue;
                }

                // Cells are sorted by the slot's state before the toggle below, so downs lists
                // slots that now have down set to false.
                if (slot.down) {
                    BoardGrid.addCell(x, y, downs);
                } else {
                    BoardGrid.addCell(x, y, ups);
                }

                //翻起落下
                if (slot.down) {
                    slot.spine.skeleton.setToSetupPose();
                    slot.spine.animState.setAnimation(0, "changeDown", false);
                    slot.spine.setAnimation(0, "down", true);
                } else {
                    slot.spine.skeleton.setToSetupPose();
                    slot.spine.animState.setAnimation(0, "changeUp", false);
                    slot.spine.setAnimation(0, "up", true);
                }
                slot.down = !slot.down;
                slot.ready = false;
            }
        }
        for (GridPoint2 at : downs) {
            GameElement item = levelBoard.getItem(at.x, at.y);
            if (item != null) {
                item.removeFromBoard();
            }
        }
        for (GridPoint2 at : ups) {
            GameElement item = levelBoard.getItem(at.x, at.y);
            if (item != null) {
                // Builds the code map for the lifted item: its element code, its magic type when
                // linked, a producer's level, and a bind's flag as t or s.
                HashMap<String, String> codes = new HashMap<>();
                codes.put("elements", item.getCode());
                item.toFront();
                if (item.primaryLink != null) {
                    codes.put("magics", item.primaryLink.getMagicType().code);
                }

                if (item instanceof BarrierProducerElement) {
                    codes.put("numbers", "" + ((BarrierProducerElement) item).level);
                }


                // When both are present, a bind's count overwrites a producer's level under
                // "numbers".
                if (item.bind != null) {
                    codes.put("binds", (item.bind.flag ? "t" : "s"));
                    codes.put("numbers", "" + item.bind.count);
                }

                levelBoard.levelData.getSeqsList().add(codes);

                Vector2 point = game.cellCenterOnStage(item.posX, item.posY);
                item.setPosition(point.x, point.y);
                game.getStage().addActor(item);
                changed = true;

                PreferencesUtil.playAnimation(item, "action_element/EleBump");
            }
            // A space element is created on every formerly up cell, whether or not an item was
            // lifted from it.
            HashMap<String, String> codes = new HashMap<>();
            codes.put("elements", ElementType.space.code);
            game.createAndAddElement(at.x, at.y, codes);

        }
        // Only a lifted item sets changed; after 0.8 s, scoreIndex rather than stepIndex takes
        // this step's priority before the chain continues.
        if (changed) {
            game.addAction(Actions.delay(0.8f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    levelBoard.scoreIndex = priority;
                    finisher.nextCallback(hint);

                }
            })));
        } else {
            finisher.nextCallback(hint);
        }
    }
}
