/*
 * Pipeline step for levels with a transforms layer, where transformer covers take turns changing
 * the element under them. It collects the visible TransformActor covers, sorts them by rank, and
 * uses the first active one. If the element under that cover is of an allowed kind and unbound, it
 * is replaced by one chosen through the level's weighted transformer chances and popped in by
 * scaling. The active flag then moves to the next cover in rank order, wrapping to the first. When
 * any cover exists, the step waits 0.8 seconds, sets stepIndex and calls connector.onBegin;
 * otherwise it continues through callback.nextCallback.
 */
package app.hint;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.barrier.BarrierProducerElement;
import app.barrier.BlockElement;
import app.barrier.Devourer;
import app.barrier.DropableBarrier;
import app.barrier.Egg;
import app.barrier.LockTile;
import app.game.view.GameView;
import app.dailycheckin.TaskCallback;
import app.resource.GameHelpers;
import app.resource.UiUtils;
import board.BoardGrid;
import board.GameElement;
import board.TransformActor;
import level.factory.ElementFactory;

public class TransformerSpawnAction extends ActionBase {

    public TransformerSpawnAction(GameView view) {
        super(view);
        this.priority = 2100;
    }

    @Override
    public void execute(Map<String, Object> context, TaskCallback callback) {
        boolean hasTrans = this.board.levelData.hasLayer("transforms");
        if (hasTrans){
        boolean isChange = false;
        ArrayList<TransformActor> aa = new ArrayList<>();
        for (int y = this.board.scrollY; y < this.board.visibleEndY; y++) {
            for (int x = this.board.scrollX; x < this.board.visibleEndX; x++) {
                TransformActor cell = BoardGrid.getAt(x,y, this.board.covers);
                if (cell != null) {
                    aa.add(cell);
                }
            }
        }
        if (aa.size() > 0) {
            // Sorting by rank fixes the turn order that the active flag walks through.
            Collections.sort(aa,new ScoreComparator(this));
            int activeIndex = -1;
            TransformActor activeCell = null;
            for (int i = 0; i < aa.size(); i++) {
                var get = aa.get(i);
                if (get.active) {
                    activeIndex = i;
                    activeCell = get;
                    break;
                }
            }
            // With no active cover, activeIndex stays -1 and no element changes on this run.
            if (activeCell != null) {
                GridPoint2 spawnPos = new GridPoint2(activeCell.x,activeCell.y);
                GameElement cell = this.board.getItem(spawnPos.x,spawnPos.y);
                // 判断是否可以转换元素 can create
                boolean canSpawn = cell != null && !(cell instanceof Devourer)
                        && !(cell instanceof BlockElement) && !(cell instanceof BarrierProducerElement)
                        && !(cell instanceof DropableBarrier) && !(cell instanceof Egg) && !(cell instanceof LockTile)
                        && cell.bind == null;
                if (canSpawn) {
                    // params
                    HashMap<String, String> props = new HashMap<>();
                    // weightedPick returns one key of the chance map. A key other than the six
                    // handled below leaves props with no elements entry.
                    String chance = GameHelpers.weightedPick(this.board.levelData.getTransformerChance());
                    if (chance.equals("dynamic")) {
                        props.put("elements", ElementType.randomAll.code);
                        props.put("dynamics", "u");
                    } else if (chance.equals("barrier")) {
                        props.put("elements", ElementType.barrier.code);
                    } else if (chance.equals("devourer")) {
                        props.put("elements", ElementType.devourer.code);
                    } else if (chance.equals("rainbow")) {
                        props.put("elements", ElementType.eleF.code);
                    } else if (chance.equals("magic")) {
                        props.put("elements", ElementType.randomAll.code);
                        // A magic result gets a random element with either a horizontal or a
                        // vertical magic, chosen by a coin flip.
                        var aTypes = new String[]{MagicType.horizontal.code, MagicType.vertical.code};
                        String magicType = MathUtils.randomBoolean() ? aTypes[1] : aTypes[0];
                        props.put("magics", magicType);
                    } else if (chance.equals("gem")) {
                        props.put("elements", ElementType.randomGridElement.code);
                    }
                    // The old actor is removed before the new one is written into the grid at the
                    // same cell.
                    cell.remove();
                    cell = ElementFactory.createElement(spawnPos.x, spawnPos.y, props, this.view);
                    UiUtils.initElement(cell);
                    this.view.elementGroup.addElement(cell);
                    this.view.board.putItem(spawnPos.x, spawnPos.y, cell);
                    // The element starts at scale 0, grows to 1.5 over 0.2 seconds with pow2In
                    // easing, then settles to 1 over 0.1 seconds.
                    cell.setScale(0);
                    cell.addAction(Actions.sequence(
                            Actions.scaleTo(1.5f, 1.5f, 0.2f, Interpolation.pow2In),
                            Actions.scaleTo(1, 1, 0.1f)));
                }
            }
            // 全部取消激活
            for (var item : aa) {
                item.active = false;
            }
            // 将下一个元素设置为激活
            int next = activeIndex + 1;
            if (next >= aa.size()) {
                next = 0;
            }
            TransformActor nextActiveCell = aa.get(next);
            if (nextActiveCell != null) {
                nextActiveCell.active = true;
            }
            // isChange is set whenever any cover exists, so the delayed path runs even when
            // nothing spawned.
            isChange = true;
        }
        // 播放生动画成功后再执行下一步
        if (isChange) {
            this.view.addAction(Actions.delay(0.8f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    TransformerSpawnAction.this.board.stepIndex = TransformerSpawnAction.this.priority;
                    TransformerSpawnAction.this.connector.onBegin();
                }
            })));
            return;
            }
        }
        // nothing
        callback.nextCallback(context);
    }

}
