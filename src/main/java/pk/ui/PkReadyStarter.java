/*
 * Starts a PK battle in three chained steps. GuideManager shows the pk_first_time guide once; its
 * callback plays the ready sound and the readyGo effect at screen centre, and the effect's
 * CallbackRunnable starts the level. Starting sets started and startTime and builds the booster
 * AIs for heads B, C and D. It then schedules their start at shuffled random delays, each falling
 * in a different one-second window.
 */
package pk.ui;

import app.resource.EffectPlayer;
import app.resource.SoundManager;
import board.LevelBoard;
import config.GameConfig;
import guide.GuideManager;
import pk.ai.SideOneBoosterAi;
import pk.ai.SideTwoBoosterAi;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Show the first time guide, then the ready animation, then start the booster ai.
 **/
public class PkReadyStarter implements Runnable {

    public final PkGameContext screen;

    public PkReadyStarter(PkGameContext screen) {
        this.screen = screen;
    }

    @Override
    public void run() {

        GuideManager.getInstance().showOnce("pk_first_time", screen.dialogRoot.getRoot(), new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("pk/sound.ready.go");
                EffectPlayer.play("pk/readyGo", "idle", GameConfig.width / 2f, GameConfig.height / 2f, screen.board.getStage(), new CallbackRunnable(screen.board, new Runnable() {
                    @Override
                    public void run() {
                        LevelBoard level = screen.level;
                        // started and the three AIs are set together in this run, so
                        // PkPlayerPanel.act, which updates the AIs only when started, never finds
                        // them null.
                        level.started = true;
                        level.startTime = System.currentTimeMillis();

                        PkPlayerPanel playerPanel = screen.playerPanel;
                        // Head B gets a side-two AI and heads C and D get side-one AIs; head A
                        // gets none.
                        playerPanel.effectA = new SideTwoBoosterAi(playerPanel.buttonB, playerPanel.screen);
                        playerPanel.effectB = new SideOneBoosterAi(playerPanel.buttonC, playerPanel.screen);
                        playerPanel.effectC = new SideOneBoosterAi(playerPanel.buttonD, playerPanel.screen);

                        // One delay is drawn from each of 0-1, 1-2 and 2-3 s and the list is
                        // shuffled, so the AIs start in random order and in separate one-second
                        // windows. e.g. 0.4, 1.7, 2.2 shuffled to 1.7, 2.2, 0.4 starts effectC
                        // first.
                        List<Float> times = new ArrayList<Float>();
                        times.add(MathUtils.random(0f, 1f));
                        times.add(MathUtils.random(1f, 2f));
                        times.add(MathUtils.random(2f, 3f));
                        Collections.shuffle(times);
                        playerPanel.addAction(Actions.delay(times.get(0), Actions.run(new TriggerFirstEffect(playerPanel))));
                        playerPanel.addAction(Actions.delay(times.get(1), Actions.run(new TriggerSecondEffect(playerPanel))));
                        playerPanel.addAction(Actions.delay(times.get(2), Actions.run(new TriggerThirdEffect(playerPanel))));

                        // initialized is set last, after the AIs and their start timers exist.
                        screen.level.initialized = true;

                    }
                }));
            }
        });
    }
}
