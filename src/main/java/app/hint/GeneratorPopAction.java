/*
 * Pipeline step that releases crates whose remaining count has reached zero. It gathers visible
 * Crate cells that have no trigger, soft lock or tiles, asks matchFinder for three random elements
 * per crate, and shares those elements out round robin. Each crate replays its reset and idle
 * animations. For each element assigned to it, the crate spawns a copy of its spawnProps that
 * starts on the crate, while the taken element fades out, and a script action is given that
 * element's cell centre. After a 0.6 second delay the connector advances. When no crate or no
 * element qualifies, the chain continues through callback.nextCallback instead.
 */
package app.hint;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.barrier.Crate;
import app.barrier.CratePopCallback;
import app.element.GeneratorElement;
import app.fill.ElementConnector;
import app.game.view.GameView;
import app.resource.PreferencesUtil;
import app.dailycheckin.TaskCallback;
import app.ui.actor.SpineActor;
import board.GameElement;
import level.factory.ElementFactory;

public class GeneratorPopAction extends ActionBase {

    public GeneratorPopAction(GameView view) {
        super(view);
        this.priority = 1500;
    }

    @Override
    public void execute(Map<String, Object> context, TaskCallback callback) {
        // 生成器释放逻辑 爆开半成品
        ArrayList<GameElement> aa = new ArrayList<>();
        for (int y = this.board.scrollY; y < this.board.visibleEndY; y++) {
            for (int x = this.board.scrollX; x < this.board.visibleEndX; x++) {
                GameElement cell = this.board.getItem(x, y);
                if (cell != null && cell instanceof Crate) {
                    // 存在标识时 不对箱子逻辑处理
                    if (cell.trigger != null) {
                        continue;
                    }
                    if (cell.softLock != null) {
                        continue;
                    }
                    if (cell.getPrimaryTile() != null) {
                        continue;
                    }
                    if (cell.getSecondaryTile() != null) {
                        continue;
                    }

                    Crate crateElement = (Crate) cell;
                    // Only crates whose remaining count is exactly 0 are released.
                    if (crateElement.remaining == 0) {
                        aa.add(crateElement);
                    }
                }
            }
        }
        if (aa.size() > 0) {
            HashMap<GameElement, List<GameElement>> spawnMap = new HashMap<>();
            // 每个箱子取 3 个元素
            int count = aa.size() * 3;
            // With two crates, count is 6.
            ArrayList<GameElement> bb = (ArrayList<GameElement>) this.board.matchFinder.takeRandom(count);
            if (bb.size() > 0) {
                for (var item : aa) {
                    spawnMap.put(item, new ArrayList<GameElement>());
                }
                int sss = 0;
                while (bb.size() > 0) {
                    GameElement item = bb.remove(0);
                    // This is round robin: with crates A and B and six elements, A gets elements
                    // 0, 2 and 4, and B gets 1, 3 and 5. With fewer elements, later crates may get
                    // none and are skipped below.
                    GameElement crateElement = aa.get(sss % aa.size());
                    List<GameElement> cc = spawnMap.get(crateElement);
                    cc.add(item);
                    sss++;
                }
            }
            // spawnMap is filled only when at least one element was taken, so an empty take leads
            // to the plain nextCallback branch.
            if (spawnMap.size() > 0) {
                // HashMap key order is unspecified, so crates are not processed in board order.
                for (var item : spawnMap.keySet()) {
                    List<GameElement> sp = spawnMap.get(item);
                    if (sp != null && sp.size() > 0) {
                        Crate crateElement = (Crate) item;
                        if (sp.size() > 0) {
                            // 重置生成器动画
                            GeneratorElement generator = (GeneratorElement) crateElement.view;
                            SpineActor firstSpine = generator.animation;
                            // Tracks are cleared first so that "reset" plays from its start on
                            // both spines, and then "idle" is queued to loop after it.
                            firstSpine.state.clearTracks();
                            firstSpine.animState.setAnimation(0, "reset", false);
                            SpineActor secondSpine = generator.backgroundAnimation;
                            secondSpine.state.clearTracks();
                            secondSpine.animState.setAnimation(0, "reset", false);
                            generator.animation.addAnimation(0, "idle", true, 0);
                            generator.backgroundAnimation.addAnimation(0, "idle", true, 0);
                            // Pending actions are cleared so the pop script does not run alongside
                            // older actions.
                            crateElement.clearActions();
                            PreferencesUtil.playAction(crateElement, "action_element/EleGeneratorPop");
                            for (int i = 0; i < sp.size(); i++) {
                                GameElement target = sp.get(i);
                                // Each spawn is built from the crate's spawnProps at the crate
                                // cell and then retargeted to the taken element's cell.
                                GameElement spawned = ElementFactory.createElement(crateElement.posX, crateElement.posY, crateElement.spawnProps, crateElement.context);
                                spawned.posX = target.posX;
                                spawned.posY = target.posY;
                                Vector2 from = ((GameView) crateElement.context).cellCenterOnStage(crateElement.posX, crateElement.posY);
                                Vector2 to = ((GameView) crateElement.context).cellCenterOnStage(spawned.posX, spawned.posY);
                                spawned.setPosition(from.x, from.y, Align.center);
                                crateElement.context.getStage().addActor(spawned);
                                // The target cell is left empty here. CratePopCallback gets the
                                // pixel position, the index and the whole list, and is handed to
                                // the script as the r.runnable parameter.
                                crateElement.grid.putItem(spawned.posX, spawned.posY, null);
                                float pixelX = spawned.posX * GameElement.cellWidth;
                                float pixelY = spawned.posY * GameElement.cellHeight;
                                target.addAction(Actions.sequence(Actions.alpha(0, 0.3f), Actions.removeActor()));
                                CratePopCallback popCallback = new CratePopCallback(crateElement, spawned, pixelX, pixelY, i, sp);
                                HashMap<String, Object> param = new HashMap<>();
                                param.put("pmt.x", to.x);
                                param.put("pmt.y", to.y);
                                param.put("r.runnable", popCallback);
                                PreferencesUtil.playActionWithParams(spawned, "action_element/EleGenerateElements", param);
                            }
                        }
                    }
                }
                // 等待弹出动画后继续
                this.view.addAction(Actions.delay(0.6f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ((ElementConnector)GeneratorPopAction.this.connector).advanceState();
                    }
                })));
            } else {
                callback.nextCallback(context);
            }
        } else {
            // 消除后发现面板上无目标可爆开
            callback.nextCallback(context);
        }
    }
}
