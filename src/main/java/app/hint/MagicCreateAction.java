/*
 * Uses up the effect actors queued in board.actors and flies them one at a time to plain elements
 * on the board. For each actor, execute picks a random visible BaseElement with no bind, trigger
 * or hard lock, skipping targets already taken, so no two actors share a target. animateMagic then
 * runs one flight at a time. When a flight ends, SuperElementExplodeTask gets the element type
 * eleF, and its recurse runnable starts the next actor's flight. Once no actors are left, the
 * final runnable removes any actors still in the list and calls the flow callback.
 */
package app.hint;

import app.barrier.BaseElement;
import app.dailycheckin.TaskCallback;
import app.game.view.GameView;
import app.resource.GameUtils;
import app.resource.PreferencesUtil;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MagicCreateAction - 特效角色依次飞向随机选中的普通元素
 *
 */
public class MagicCreateAction extends ActionBase {

    public MagicCreateAction(GameView context) {
        super(context);
        this.priority = 1150;
    }

    /**
     * Takes actors from the front of the shared list one per call, so every recursion sees a
     * shorter list; an actor with no target is removed from the stage and skipped at once.
     */
    public final void animateMagic(Map<Actor, GameElement> actorElementMap, List<Actor> actors, Runnable complete){
        // If the map is empty, no actor got a target, and the completion runs with the whole list
        // still in place.
        if(actorElementMap != null && actorElementMap.size() > 0 && actors != null && actors.size() > 0){
            Actor actor = actors.remove(0);
            GameElement item = actorElementMap.get(actor);
            if(item != null){
                Runnable recurse = new Runnable() {
                    @Override
                    public void run() {
                        animateMagic(actorElementMap, actors,  complete);
                    }
                };
                ElementType chanceElemet = ElementType.eleF;
                Vector2 actorLoacl = actor.localToStageCoordinates(new Vector2());
                Vector2 destLocal = item.localToStageCoordinates(new Vector2());
                // The distance-based time from distanceRatio is passed to the action script as
                // mt.duration.
                float duration = GameUtils.distanceRatio(actorLoacl.x, actorLoacl.y, destLocal.x, destLocal.y, 1500);

                HashMap<String, Object> config = new HashMap<String, Object>();
                // Subtracting half the size centers the actor on the target's stage origin, which
                // is its lower-left corner.
                config.put("mt.x", destLocal.x - actor.getWidth()/2f);
                config.put("mt.y", destLocal.y - actor.getHeight()/2f);
                config.put("mt.duration", duration);
                // The explode task gets recurse, so the next actor starts only after this target
                // is handled.
                config.put("r.runnable", new SuperElementExplodeTask(this, chanceElemet, item, recurse));
                PreferencesUtil.runAction(actor, "action_screen_game/GameCreateMagic", config);
            }else{
                actor.remove();
                animateMagic(actorElementMap, actors,  complete);
            }
        }else{
            if (complete != null) {
                complete.run();
            }
        }

    }

    @Override
    public void execute(Map<String, Object> model, TaskCallback complete) {
        if(this.board.actors.size() > 0){
            // The queue is copied and then cleared, so actors added while this step runs are left
            // for a later run.
            List<Actor> actors = new ArrayList<Actor>(this.board.actors);
            this.board.actors.clear();
            Map<Actor, GameElement> actorElementMap = new HashMap<Actor, GameElement>();
            List<GameElement> destarray = new ArrayList<GameElement>();
            for(Actor actor:actors){
                Array<GameElement> destarray_temp = new Array<GameElement>();
                GameElement targetElement = null;
                for (int y = this.board.scrollY; y < this.board.visibleEndY; y++) {
                    for (int x = this.board.scrollX; x < this.board.visibleEndX; x++) {
                        GameElement item = this.board.getItem(x, y);

                        //只选没有动画、触发物和锁的普通元素
                        if (!(item != null && item instanceof BaseElement && item.bind == null && item.trigger == null && item.hardLock == null)) {
                            continue;
                        }

                        // Taken targets are excluded; e.g. two actors and one eligible element
                        // leave the second actor without a target.
                        if(item != null && !destarray.contains(item)){
                            destarray_temp.add(item);
                        }
                    }
                }

                if (destarray_temp.size > 0)
                {
                    targetElement = destarray_temp.random();
                }
                if(targetElement != null){
                    actorElementMap.put(actor, targetElement);
                    destarray.add(targetElement);
                }
            }

            Runnable complete2 = new Runnable() {
                @Override
                public void run() {
                    // Removes only the actors still in the shared list; actors already taken by
                    // animateMagic are not in it any more.
                    for (Actor actor : actors) {
                        actor.remove();
                    }
                    complete.nextCallback(model);
                }
            };
            animateMagic(actorElementMap, actors, complete2);

        }else{
            complete.nextCallback(model);
        }

    }
}
