/*
 * Removes every visible plain element that has an attached effect, calling onRemoved on each one.
 * If any were removed, it waits 0.2 seconds, records its priority in board.stepIndex and then
 * passes on; if none were found, it passes on at once. The scan collects first and removes
 * afterwards, so anything onRemoved changes on the board cannot change which cells the scan
 * visits.
 */
package app.hint;

import app.barrier.BaseElement;
import app.dailycheckin.TaskCallback;
import app.game.view.GameView;
import board.GameElement;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * BossPrepAction - 对带有附加效果的普通元素执行移除处理
 *
 */
public class BossPrepAction extends ActionBase {

    public BossPrepAction(GameView context) {
        super(context);
        this.priority = 1800;
    }

    @Override
    public void execute(Map<String, Object> model, TaskCallback complete) {
        List<GameElement> removeElements = new ArrayList<GameElement>();

        for(int y = this.board.scrollY; y < this.board.visibleEndY; y++) {
            for (int x = this.board.scrollX; x < this.board.visibleEndX; x++) {
                GameElement item = this.board.getItem(x, y);

                if(item != null && item instanceof BaseElement){
                    if(item.attachedEffect != null){
                        removeElements.add(item);
                    }
                }
            }
        }

        if(removeElements.size() > 0){

            for(GameElement item:removeElements){
                item.onRemoved();
            }

            // The short delay gives the removal effects time to start before the next step runs.
            context.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    board.stepIndex = priority;
                    complete.nextCallback(model);
                }
            })));
        }else{
            complete.nextCallback(model);
        }
    }
}
