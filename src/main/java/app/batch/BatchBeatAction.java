/*
 * Animates a batch of selected tiles flying from the board into a randomly chosen living opponent
 * head, then has the first living own head attack it. BeatRewardRunnable shakes that head after
 * 0.3 s, and each tile runs a BeatMoveRunnable on arrival to explode there. Afterwards the level's
 * selection is cleared, the try is counted and timed, and the callback always runs.
 */
package app.batch;

import cn.lorrolix.pk.core.ui.game.PKPlayerHead;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.dailycheckin.TaskCallback;
import app.game.view.GameView;
import app.hint.ActionBase;
import app.resource.Logger;
import board.GameElement;
import level.data.ActorFactory;
import account.AccountManager;
import pk.ui.PkLevel;
import pk.ui.PkPlayerPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class BatchBeatAction extends ActionBase {
    public PkLevel battle;
    public PkPlayerPanel player;

    /**
     * Casts the board to PkLevel and the rule handler to PkPlayerPanel, so another type in either
     * place throws ClassCastException.
     */
    public BatchBeatAction(GameView gameView) {
        super(gameView);
        priority = 30;
        battle = (PkLevel) this.board;
        player = (PkPlayerPanel) gameView.context.getRuleHandler();
    }

    @Override
    public void execute(Map<String, Object> data, TaskCallback callback) {

        // Read before the selection is cleared below; zero skips everything except the callback.
        final int batchCount = battle.selectedTiles.size();
        if (batchCount > 0) {
            PkPlayerPanel player = (PkPlayerPanel) this.game.context.getRuleHandler();
            Array<PKPlayerHead> targets = new Array<>();
            if (player.buttonC.user.getHp() > 0)//必须是存活的
                targets.add(player.buttonC);
            if (player.buttonD.user.getHp() > 0)
                targets.add(player.buttonD);
            // With both opponents dead nothing flies and no one attacks, yet the selection is
            // still cleared and counted below.
            if (targets.size > 0) {
                final PKPlayerHead randomTarget = targets.random();//随机出第一个攻击目标
                // Copied because selectedTiles is cleared later in this call, while the reward
                // runnable reads this list's size 0.3 s later.
                List<GameElement> beatTiles = new ArrayList<>(battle.selectedTiles);

                game.addAction(delay(0.3f, run(new BeatRewardRunnable(this, beatTiles, randomTarget))));

                int delayCount = 0;
                for (GameElement tile : beatTiles) {
                    // The landing point is the pet actor's stage origin plus a random offset: x
                    // within ±(w/4 − 10) and y from 20 to h/2 − 20, so w 200 and h 160 give x
                    // −40..40 and y 20..60.
                    float spreadW = randomTarget.petInfo.w * 0.5f;
                    float spreadH = randomTarget.petInfo.h * 0.5f;
                    Vector2 to = randomTarget.petActor.localToStageCoordinates(new Vector2());
                    to.add(MathUtils.random(-spreadW / 2f + 10, spreadW / 2f - 10), MathUtils.random(20f, spreadH - 20));
                    Vector2 from = game.cellCornerOnStage(tile.posX, tile.posY);
                    final Actor actor = ActorFactory.createActor(tile.type.code);
                    actor.setSize(GameElement.cellWidth, GameElement.cellHeight);
                    actor.setOrigin(Align.center);
                    game.getStage().addActor(actor);
                    actor.setPosition(from.x, from.y);

                    // After the hit, the tile heads 300 to 500 units left or right of the landing
                    // point and down to y −100.
                    int rd = MathUtils.random(300, 500);
                    if (MathUtils.randomBoolean())
                        rd = -rd;
                    Vector2 end = new Vector2(to.x + rd, -100);
                    RunnableAction runnableAction = run(new BeatMoveRunnable(this, randomTarget, to));
                    // Each tile lifts 100 units, then waits 0.07 s times its index (the third tile
                    // waits 0.14 s), spins through both flights, explodes the target on arrival
                    // and is removed afterwards.
                    actor.addAction(sequence(
                        moveBy(0, 100, 0.1f),//上张
                        delay(delayCount * 0.07f),
                        parallel(//并发
                            rotateBy(MathUtils.random(45f, 135f), 0.5f),//旋转
                            sequence(
                                AccountManager.moveToAction(to.x, to.y, 200f, 0.3f, null),
                                runnableAction,
                                AccountManager.moveToAction(end.x, end.y, 1000f, 0.4f, null)//飞出屏幕
                            )),
                        removeActor()
                    ));
                    delayCount++;
                }

                // Own head A attacks if it is alive, else B; if both are dead the tiles still fly
                // but no attack plays.
                if (this.player.buttonA.user.getHp() > 0)
                    this.player.buttonA.attack(randomTarget, batchCount);
                else if (this.player.buttonB.user.getHp() > 0)
                    this.player.buttonB.attack(randomTarget, batchCount);
            }

            battle.selectedTiles.clear();
            battle.maxTries++;
            battle.endTime = System.currentTimeMillis();
            Logger.d("+++++++++++++++++++++++," + "getAvgBatchBeatTime=" + battle.getAverageTime() + ",getAvgBatchBeatCount=" + battle.getMatchRate());
        }
        // Runs on every path so the action chain continues.
        callback.nextCallback(data);
    }
}
