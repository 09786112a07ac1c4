/*
 * Walks every visible kite that has steps left, plus its rings with steps left, along the cells
 * the board generator yields in its direction. A kite stops at the first blocker or locked cell.
 * Each kite's moves animate on the kite itself, while a parallel sequence on the game group fires
 * per-cell callbacks. Every non-mover element crossed is marked crushed and gathered into one
 * shared combo. A kite whose path ends on a kite home shrinks, leaves its chain and is removed
 * from the stage; any other kite only records its final cell. The task then continues through the
 * explosion, the connector's settle, or the callback.
 */
package app.hint;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.barrier.Blocker;
import app.barrier.MoveStepElement;
import app.barrier.PumpkinElement;
import app.dailycheckin.TaggedCallback;
import app.dailycheckin.TaskCallback;
import app.element.AnimatedSprite;
import app.fill.ExplosionHandler;
import app.game.view.GameView;
import app.resource.Logger;
import app.screen2.GameScreen2;
import board.Combo;
import board.GameElement;
import board.layers.RoadLayer;
import app.data.ElementData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//风筝回家
public class KiteHomeAction extends ActionBase {
    public RoadLayer view;
    public KiteHomeAction(GameView gameView) {
        super(gameView);
        priority = 1540;
        TaggedCallback p = gameView.board.generator;
        // The game view must be a GameScreen2, or this cast throws.
        view = ((GameScreen2)gameView).roadLayer;
    }

    @Override
    public void execute(Map<String, Object> data, final TaskCallback callback) {
        Logger.log(KiteHomeAction.class.getName());
        List<GameElement> allKites = board.matchFinder.findByType(board.cells, ElementType.kite.code,board.scrollX,board.visibleEndX,board.scrollY,board.visibleEndY);

        // 移动风筝
        List<MoveStepElement> clicks = new ArrayList<>();
        for(GameElement act:allKites){
            MoveStepElement k = (MoveStepElement)act;
            // Rings are gathered only under a kite that itself has steps; a ring with steps under
            // a spent kite does not move.
            if(k.step>0){
                clicks.add(k);
                List<MoveStepElement> rings = k.children;
                if(rings!=null && rings.size()>0){
                    for(MoveStepElement r:k.children){
                        if(r.step>0 ) {
                            clicks.add(r);
                        }
                    }
                }
            }
        }

        List<GameElement> combos = null;
        boolean canFly = false;
        if(clicks.size()>0){
            // Being a HashMap, the order in which kites are animated below is not fixed.
            Map<MoveStepElement,List<GridPoint2>> kitePath = new HashMap<>();
            for(MoveStepElement kite:clicks) {
                int step = kite.step;
                String dir = kite.posKey;
                GridPoint2 gp2 = new GridPoint2(kite.posX,kite.posY);
                List<GridPoint2> path = new ArrayList<>();
                // The path holds at most step cells. A null step does not end the loop; the next
                // pass asks again from the same cell.
                for(int i=0;i<step;i++) {
                    ElementData ed = board.generator.nextStep(dir, gp2);
                    if(ed!=null && ed.position!=null){
                        GameElement ce = board.getItem(ed.position.x,ed.position.y);
                        // the kite may enter an empty cell or one that is neither a blocker nor locked
                        boolean blockFlag = ce==null?true:(ce instanceof Blocker==true || ce.softLock!=null?false:true);
                        if(blockFlag){
                            path.add(ed.position);
                            // Advancing gp2 makes the next query start from the cell just entered.
                            // For a kite at (2,4) with 3 steps whose next cells are (2,5), (2,6)
                            // and a Blocker at (2,7), the path is [(2,5),(2,6)].
                            gp2 = ed.position;
                        }else {
                            break;
                        }
                    }
                }
                // Kites that could not enter even one cell are left out and keep all their steps.
                if(path.size()>0){
                    kitePath.put(kite,path);
                }
            }

            if(kitePath.size()>0){
                canFly = true;
                combos = new ArrayList<>();
                for(MoveStepElement kite : kitePath.keySet()){
                    List<GridPoint2> path = kitePath.get(kite);
                    if(path!=null && path.size()>0){
                        SequenceAction sa = Actions.sequence();
                        SequenceAction sa2 = Actions.sequence();
                        for(int i=0;i<path.size();i++) {
                            GridPoint2 p = path.get(i);
                            // Grid cells convert to pixels by cell size, so cell (3,2) maps to
                            // (3*cellWidth, 2*cellHeight), with 0.5 s per cell.
                            sa.addAction(Actions.moveTo(p.x * GameElement.cellWidth, p.y * GameElement.cellHeight, 0.5f));

                            // One step is spent per cell walked, so a 2-cell path from 3 steps
                            // leaves 1.
                            kite.step--;
                            if(kite.step<0){
                                kite.step = 0;
                            }
                            // Per-cell callbacks run 0.2 s apart on the game group, separately
                            // from the kite's 0.5 s moves.
                            sa2.addAction(Actions.sequence(Actions.run(new WalkStepCallback(KiteHomeAction.this,kite,p)),Actions.delay(0.2f)));
                        }
                        GridPoint2 p = path.get(path.size() - 1);
                        GameElement gen = board.getItem(p.x,p.y);
                        // Only the path's last cell decides whether the kite has reached home.
                        if(gen!=null && gen.type==ElementType.kiteHome){
                            sa.addAction(Actions.sequence(Actions.scaleTo(0,0,0.1f)));
                            sa2.addAction(Actions.run(new HomeArrivalCallback(KiteHomeAction.this,kite,p)));
                        }

                        kite.addAction(sa);
                        gameGroup.addAction(sa2);


                        // The walk clip is queued once per cell walked, then idle loops. For n=3
                        // the queue is walk, walk, walk, idle.
                        int n = path.size();
                        AnimatedSprite avatar= kite.view2;
                        avatar.spine.skeleton.setToSetupPose();
                        avatar.spine.animState.setAnimation(0, "walk", false);
                        if(n>1) {
                            for (int i = 1; i < n; i++) {
                                avatar.spine.addAnimation(0, "walk", false, 0);
                            }
                        }
                        avatar.spine.addAnimation(0, "idle", true, 0);


                        // Every crossed cell holding anything other than a mover is crushed,
                        // including a kite home at the end. Pumpkins also record this kite as the
                        // source of the hit.
                        for(GridPoint2 p2:path){
                            GameElement ce = board.getItem(p2.x,p2.y);
                            if(ce!=null && !(ce instanceof MoveStepElement)){
                                ce.state.marked = true;
                                ce.state.crushed = true;
                                if(ce instanceof PumpkinElement){
                                    ce.state.hitSources.add(kite);
                                }
                                combos.add(ce);
                            }
                        }

                        GridPoint2 p2 = path.get(path.size()-1);
                        GameElement gen2 = board.getItem(p2.x,p2.y);
                        if(gen2!=null && gen2.type==ElementType.kiteHome){
                            List<MoveStepElement> rings = kite.children;
                            // A lone kite, with no rings and no parent, just clears its own board
                            // cell.
                            if((rings==null || rings.size()==0) && kite.parentElement==null){
                                board.putItem(kite.posX,kite.posY,null);
                            }else{
                                // A ring that arrives home only leaves its parent's children list
                                // and drops its parent link.
                                MoveStepElement kiteParent = kite.parentElement;
                                if(kiteParent!=null){
                                    if(kiteParent.children!=null){
                                        kiteParent.children.remove(kite);
                                    }
                                    kite.parentElement = null;

                                }else{
                                    // the first remaining child becomes the head of the chain
                                    List<MoveStepElement> newRings = kite.children;
                                    if(newRings!=null && newRings.size()>=0){
                                        kiteParent = newRings.remove(0);
                                        // The new head takes over the rest of the list, the
                                        // remaining rings point to it as parent, and it is written
                                        // to the board at its own cell.
                                        kiteParent.children = newRings;
                                        kiteParent.parentElement = null;
                                        for(MoveStepElement e:newRings){
                                            e.parentElement = kiteParent;
                                        }
                                        board.putItem(kiteParent.posX,kiteParent.posY,kiteParent);
                                    }
                                }
                            }

                            // Removal from the stage waits 0.1 s per path cell, so 0.3 s for a
                            // 3-cell path.
                            kite.addAction(Actions.delay(path.size() * 0.1f,Actions.removeActor()));
                        }else{
                            // A kite that did not arrive home only stores its final cell in
                            // gridPos here.
                            kite.gridPos = path.get(path.size()-1);
                        }
                    }
                }
            }
        }


        // With crushed cells, the explosion handler carries the flow on. Movement alone starts
        // the connector's settle (onBegin). With neither, the task is skipped through the callback.
        if(combos!=null && combos.size()>0){
            // Crushed cells from every kite go into this single combo.
            Combo group = board.addCombo(combos, true);
            ((ExplosionHandler) gameGroup.dragHandler).explode2(group);
        }else {
            // 没有合成事件的，判断有没有转移动画事件；如果没有，就跳过此任务。
            if(canFly){
                connector.onBegin();
            }else {
                callback.nextCallback(data);
            }
        }
    }
}
