/*
 * Replaces each element in a given list with a new element of a random type, drawn with the
 * level's boss chance. The new element starts on the stage 230 pixels above the centre of the cell
 * right of the generator, and the old element fades out and is removed. A script action then
 * receives the target cell centre and a runnable. That runnable moves the element into the element
 * group and writes it into the board grid, so the cell stays empty until the runnable runs.
 */
package app.hint;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.List;

import app.barrier.Animation2;
import app.resource.PreferencesUtil;
import board.GameElement;
import level.factory.ElementFactory;

public class ElementGenerateTask implements Runnable {
    public final BossBadSmileAction level;
    public final List elements;
    public final Animation2 generator;

    public ElementGenerateTask(BossBadSmileAction level, List elements, Animation2 generator) {
        this.level = level;
        this.elements = elements;
        this.generator = generator;
    }

    @Override
    public void run() {
        // boss bad random
        for (int i = 0; i < this.elements.size(); i++) {
            // The raw list must hold GameElement instances, or this cast throws.
            GameElement item = (GameElement) this.elements.get(i);

            ElementType elementType = ElementFactory.randomElementType(this.level.board.levelData.getBossBadChance());

            // params
            HashMap<String, String> props = new HashMap<>();
            // 创建元素
            props.put("elements", elementType.code);
            var spawnedItem = ElementFactory.createElement(item.posX, item.posY, props, this.level.view);
            // The start point is one column right of the generator's own position.
            Vector2 from = this.level.view.cellCenterOnStage(generator.posX + 1, generator.posY);
            var spawnedItemTarget = this.level.view.cellCenterOnStage(spawnedItem.posX, spawnedItem.posY);
            // 生成物移动到怪物位置
            spawnedItem.setPosition(from.x, from.y + 230, Align.center);

            this.level.view.getStage().addActor(spawnedItem);
            // The cell is cleared here and filled again only by the runnable below.
            this.level.board.putItem(spawnedItem.posX, spawnedItem.posY, null);

            // The final grid-to-pixel position is computed now for the runnable: if cells were 64
            // wide, posX 3 would give x 192.
            float pixelX = spawnedItem.posX * GameElement.cellWidth;
            float pixelY = spawnedItem.posY * GameElement.cellHeight;

            item.addAction(Actions.sequence(
                    Actions.alpha(0, 0.3f),
                    Actions.removeActor()
            ));
            var runnable = new Runnable() {
                @Override
                public void run() {
                    spawnedItem.setPosition(pixelX, pixelY);
                    ElementGenerateTask.this.level.view.elementGroup.addElement(spawnedItem);
                    // update grid
                    ElementGenerateTask.this.level.view.board.putItem(spawnedItem.posX, spawnedItem.posY, spawnedItem);
                }
            };
            var param = new HashMap<String, Object>();
            param.put("pmt.x", spawnedItemTarget.x);
            param.put("pmt.y", spawnedItemTarget.y);
            param.put("r.runnable", runnable);
            PreferencesUtil.playActionWithParams(spawnedItem, "action_element/EleGenerateElements", param);
        }
    }
}
