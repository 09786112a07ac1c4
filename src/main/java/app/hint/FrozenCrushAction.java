/*
 * Finds among the visible kites and their ring children the first mover with steps left whose next
 * cell in its own direction holds a soft-locked element, and crushes that one element. The mover
 * spends one step and plays a short nudge toward the target with a sound. After 0.2 s the target
 * becomes a combo that is handed to the explosion handler. Only when no such pair exists is the
 * task callback invoked, so the chain goes on at once.
 */
package app.hint;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.barrier.MoveStepElement;
import app.dailycheckin.TaggedCallback;
import app.dailycheckin.TaskCallback;
import app.fill.ExplosionHandler;
import app.game.view.GameView;
import app.resource.Logger;
import app.resource.SoundManager;
import board.Combo;
import board.GameElement;
import app.data.ElementData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//冰霜爆破
public class FrozenCrushAction extends ActionBase {
    public FrozenCrushAction(GameView gameView) {
        super(gameView);
        priority = 1545;
        TaggedCallback p = gameView.board.generator;
    }

    /**
     * Asks the generator for the cell one step from the mover in its posKey direction and returns
     * the element there only if it has a softLock. It returns null when there is no step or
     * position, when the cell is empty, or when the element is not locked.
     */
    public final GameElement findTarget(MoveStepElement kite){
        String kiteDir = kite.posKey;
        GridPoint2 kitePos = new GridPoint2(kite.posX,kite.posY);
        ElementData ed = board.generator.nextStep(kiteDir,kitePos);
        if(ed!=null && ed.position!=null){
            GameElement ce = board.getItem(ed.position.x,ed.position.y);
            if(ce!=null && ce.softLock!=null){
                return ce;
            }
        }
        return null;
    }

    @Override
    public void execute(Map<String, Object> data, final TaskCallback callback) {
        Logger.log(FrozenCrushAction.class.getName());
        // Only kites inside the visible window, scrollX to visibleEndX and scrollY to visibleEndY,
        // are considered.
        List<GameElement> allKites = board.matchFinder.findByType(board.cells, ElementType.kite.code, board.scrollX, board.visibleEndX, board.scrollY, board.visibleEndY);
        KitePair firstPair = null;
        for(GameElement ms : allKites){
            MoveStepElement kite = (MoveStepElement)ms;
            if(kite.step>0){
                GameElement target = findTarget(kite);
                if(target!=null){
                    firstPair = new KitePair(kite,target);
                    break;
                }
            }
            // A kite's rings are checked even when the kite itself has no steps left, and the kite
            // is always checked before its rings.
            List<MoveStepElement> rings = kite.children;
            if(rings!=null && rings.size()>0){
                boolean found = false;
                for(MoveStepElement ring:rings){
                    if(ring.step>0) {
                        GameElement tgt = findTarget(ring);
                        if(tgt!=null){
                            firstPair = new KitePair(ring,tgt);
                            found = true;
                            break;
                        }
                    }
                }
                // The inner break only leaves the ring loop, so this flag is what stops the search
                // over kites.
                if(found){
                    break;
                }
            }
        }


        List<GameElement> combos = null;
        boolean canCrush = false;
        if(firstPair!=null){
            canCrush = true;
            combos = new ArrayList<>();
            MoveStepElement kite = firstPair.kite;
            GameElement target = firstPair.target;

            // nudge the kite towards the target and back
            Vector2 offset =new Vector2();
            // The offset is a 20 px push toward the target. For a kite at (3,5) and a target at
            // (2,5) it is (-20,0). If the two share neither row nor column, it stays zero and no
            // nudge shows.
            if(target.posY==kite.posY){
                offset.set(target.posX<kite.posX?-20:20,0);
            }else if(target.posX==kite.posX){
                offset.set(0,target.posY<kite.posY?-20:20);
            }

            SoundManager.playSound("game/sound.frozen.crush");
            // Each crush costs the chosen mover one step, never going below zero.
            kite.step--;
            if (kite.step < 0) {
                kite.step = 0;
            }
            // It moves out and back in 0.2 s each, so the kite ends where it started after 0.4 s.
            kite.addAction(Actions.sequence(Actions.moveBy(offset.x,offset.y,0.2f),Actions.moveBy(-offset.x,-offset.y,0.2f)));

            target = firstPair.target;
            target.state.crushed = true;
            combos.add(target);


            List<GameElement> affectedList = combos;
            // The delay equals the outward half of the nudge, so the combo is built as the kite
            // reaches its far point.
            gameGroup.addAction(Actions.delay(0.2f,Actions.run(new Runnable() {
                @Override
                public void run() {
                    Combo group = board.addCombo(affectedList, true);
                    ((ExplosionHandler) gameGroup.dragHandler).explode2(group);
                }
            })));
        }

        // No mover found a locked target, so nothing will continue the flow except this callback.
        if(!canCrush){
            callback.nextCallback(data);
        }
    }



    /**
     * Pairs the mover that found a target, which is either a kite or one of its rings, with the
     * locked element it will crush.
     */
    public class KitePair{
        public MoveStepElement kite;
        public GameElement target;

        public KitePair(MoveStepElement kite, GameElement target) {
            this.kite = kite;
            this.target = target;
        }
    }
}
