/*
 * Counts explosions on the big-boss board and, once per cycle, makes the boss drop new elements
 * onto the board. One explosion before the cycle ends it warns: it picks random cells and an
 * element type, stores them in board.spawnPoints and board.targetElement, plays a taunt animation
 * and shows markers on those cells. When the cycle ends it resets the count. If cells were stored,
 * it plays the doBad animation and schedules BigBossDoBadTask, which reads those fields and then
 * clears them. The warning run must therefore come before the doBad run, and the doBad phase
 * restarts the flow instead of passing on.
 */
package app.hint;

import app.game.view.GameView;
import app.dailycheckin.TaskCallback;
import app.resource.Logger;
import app.resource.SoundManager;
import app.ui.actor.SpineActor;
import board.GameElement;
import bigboss.BigBossGameView;
import bigboss.BigBossTopView;
import cn.lorrolix.roleui.BossSpineActor;
import cn.lorrolix.roleui.ElementObstacleListener;
import cn.lorrolix.match3.core.enums.ElementType;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import level.factory.ElementFactory;
import pk.elvivik.TargetPair;

/**
 *
 * BigBossBadAction：大头领按爆炸次数周期性doBad，提前一步预警，到点后在预选格子生成元素
 */
public class BigBossBadAction extends ActionBase {

    /**
     * Rule handler of the level screen, used only to reach the boss actor; getBossActor may return
     * null, and every use checks for that.
     */
    public BigBossTopView bigBossState;
    /**
     * The same object as context, typed so the spawn markers can be reached.
     */
    public BigBossGameView ui;

    public BigBossBadAction(GameView context) {
        super(context);
        // The doBad restart also writes this value into board.stepIndex.
        this.priority = 2680;

        // Both casts require a big-boss board whose level screen has the big-boss top bar.
        // Anything else throws ClassCastException here.
        this.bigBossState = (BigBossTopView) context.context.getRuleHandler();
        this.ui = (BigBossGameView) context;
    }

    @Override
    public void execute(Map<String, Object> model, TaskCallback complete) {
        // dis becomes explosions left before the next doBad, with bombCount marking usedMoves
        // at the last one. E.g. frequency 5, usedMoves 9 and bombCount 5 give 1, the warning
        // step. usedMoves counts the explosions the player set off (ExplosionHandler).
        int dis = board.usedMoves - board.bombCount;
        int badFrequency = board.levelData.getBigBossBadFrequency();
        // A missing or non-positive frequency falls back to a cycle of 5 explosions.
        if(badFrequency <= 0){
            badFrequency = 5;
        }
        // Another example: frequency 5, usedMoves 10 and bombCount 5 give 0, so doBad runs now.
        dis = badFrequency - dis;
        Logger.info("model.explodeNum=" + board.usedMoves + ",model.prevTopBossDoBadExplodeNum=" + board.bombCount + ",badFrequency=" + badFrequency + ",dis=" + dis);

        // Two explosions before doBad nothing happens yet; this passes on just like the final
        // branch.
        if(dis == 2){
            complete.nextCallback(model);
        }else if(dis == 1){//提前1步，小人动画预警
            int bigBossBadCount = board.levelData.getBigBossBadCount();
            ElementType chanceElemet = ElementFactory.randomElementType(this.board.levelData.getBigBossBadChance());
            // The level's bad count sets how many elements are picked, and all of them later turn
            // into chanceElemet.
            ArrayList<GameElement> elements = (ArrayList) board.matchFinder.pickRandom(bigBossBadCount);
            // If nothing is picked, spawnPoints and targetElement keep their earlier values, no
            // markers appear and the flow simply continues.
            if(elements.size() > 0){

                List<GridPoint2> spawnPoints = new ArrayList<GridPoint2>();
                for(GameElement item:elements){
                    spawnPoints.add(new GridPoint2(item.posX, item.posY));
                }
                // BigBossDoBadTask reads these two fields at doBad time and sets both back to
                // null.
                board.targetElement = chanceElemet;
                board.spawnPoints = spawnPoints;
                BossSpineActor actor = this.bigBossState.getBossActor();
                if(actor != null){
                    // 播放坏笑表情
                    SpineActor spine = (SpineActor) actor.bossHolder.spine;
                    System.out.println(actor.pair.currCount + " " + actor.pair.targetCount);
                    TargetPair pair = actor.pair;
                    // Float division picks the variant: with 7 of 10, 0.7 selects badSmile2, and
                    // with 6 of 10, 0.6 selects badSmile.
                    com.esotericsoftware.spine.AnimationState.TrackEntry eventOpen = spine.setAnimation(pair.currCount * 1.0F / pair.targetCount >= 0.7F ? "badSmile2" : "badSmile", false);
                    ((SpineActor)actor.bossHolder.spine).addAnimation(0, "skill", true, 0);
                    // The listener on the one-shot smile gets the boss actor and the chosen
                    // element type.
                    eventOpen.setListener(new ElementObstacleListener(actor, chanceElemet));

                    SoundManager.playSound("game/sound.boss.langh");

                }

                // Markers stay on these cells until BigBossDoBadTask calls showPoints with null.
                this.ui.spawnMarkers.showPoints(this.ui.board.spawnPoints);
            }
            complete.nextCallback(model);
        }else if(dis <= 0){//时机到了，doBad
            // The counter resets even if nothing spawns, so the next cycle starts from this
            // explosion.
            board.bombCount = board.usedMoves;

            // Spawning needs a warning that stored both cells and a type; otherwise only the
            // delayed restart below runs.
            if(this.board.spawnPoints != null && this.board.spawnPoints.size() > 0 && this.board.targetElement != null)
            {
                BossSpineActor actor = this.bigBossState.getBossActor();
                if(actor != null){
                    //doBad：切临时表情
                    SpineActor spine = (SpineActor) actor.bossHolder.spine;
                    System.out.println(actor.pair.currCount + " " + actor.pair.targetCount);
                    TargetPair pair = actor.pair;
                    // The same 0.7 ratio rule as the warning chooses between doBad2 and doBad.
                    spine.setAnimation(pair.currCount * 1.0F / pair.targetCount >= 0.7F ? "doBad2" : "doBad", false);
                    //切固定表情
                    ((SpineActor)actor.bossHolder.spine).addAnimation(0, actor.getIdleAnimationName(), true, 0);
                }

                BigBossDoBadTask bigBossDoBadTask = new BigBossDoBadTask(this);
                // The 0.76-second delay lets the doBad animation play before the elements fly out.
                context.addAction(Actions.sequence(
                        Actions.delay(0.76f),
                        Actions.run(bigBossDoBadTask)
                ));
            }

            // This step always ends after 2 seconds by restarting the flow (connector.onBegin), never
            // through nextCallback.
            context.addAction(Actions.delay(2, Actions.run(new Runnable() {
                @Override
                public void run() {
                    // stepIndex is set before onBegin restarts the step sequence.
                    board.stepIndex = priority;
                    connector.onBegin();
                }
            })));
        }else{
            // Three or more explosions before doBad just pass on.
            complete.nextCallback(model);
        }
    }



}
