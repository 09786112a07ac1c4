/*
 * Ends a PK battle. onWin and onLose set each player's state result to 2 for the winners and -1
 * for the losers. They add that result to each player's score with a floor of 0, count one more
 * play, and submit the local player's PkInfo through PkService. Last they play a sound and a
 * centred full-screen effect whose finish opens a PkResultDialog. onEnter and onExit do nothing.
 */
package pk.ui;

import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;

import app.resource.EffectPlayer;
import app.resource.SoundManager;
import board.GameContext;
import board.ResultHandler;
import config.GameConfig;
import data.PkService;
import pk.ui2.PkResultDialog;

/**
 * Handle PK result.
 */
public class PkResultHandler implements ResultHandler {

    public PkLevel level;

    public PkGameContext screen;

    public PkResultHandler(GameContext screen) {
        // The context must be a PkGameContext; its level is read right after the cast.
        this.screen = (PkGameContext) screen;
        level = this.screen.level;
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void onWin() {

        //Set result
        level.myUser.getState().result = 2;
        level.partnerUser.getState().result = 2;
        level.opponentUser.getState().result = -1;
        level.opponentPartnerUser.getState().result = -1;

        // Scores are applied after the results are set, because applyScore adds each result to its
        // player's score.
        applyScores();
        // Only the local player's PkInfo is submitted here, after all four scores have changed.
        PkService.submit(level.myUser.getPkInfo());

        SoundManager.playSound("pk/sound.pk.success");
        EffectPlayer.play("game/youWin", "idle", GameConfig.width / 2f, GameConfig.height / 2f, screen.board.getStage(), new ActionCallbackRunnable(screen.board, new Runnable() {
            @Override
            public void run() {
                new PkResultDialog(level, true).build(screen.dialogRoot);
            }
        }));
    }

    @Override
    public void onLose() {

        level.myUser.getState().result = -1;
        level.partnerUser.getState().result = -1;
        level.opponentUser.getState().result = 2;
        level.opponentPartnerUser.getState().result = 2;

        applyScores();
        PkService.submit(level.myUser.getPkInfo());

        SoundManager.playSound("pk/sound.pk.failed");

        // ReadyCallbackRunnable forwards the end of the failed effect to the callback that builds
        // the losing dialog.
        EffectPlayer.play("game/failed", "idle", GameConfig.width / 2f, GameConfig.height / 2f, screen.board.getStage(), new ReadyCallbackRunnable(screen.board, new Runnable() {
            @Override
            public void run() {
                new PkResultDialog(level, false).build(screen.dialogRoot);
            }
        }));
    }


    public final void applyScores() {
        applyScore(level.myUser);
        applyScore(level.partnerUser);
        applyScore(level.opponentUser);
        applyScore(level.opponentPartnerUser);
    }


    /**
     * e.g. score 5 with result -1 gives 4, score 0 with -1 stays 0, and score 5 with 2 gives 7;
     * play times rise by one in every case.
     */
    public final void applyScore(PKInfoUser user) {
        PKInfo pkInfo = user.getPkInfo();
        int newScore = pkInfo.getScore() + user.getState().result;
        newScore = newScore < 0 ? 0 : newScore;
        pkInfo.setScore(newScore);
        pkInfo.setPlayTimes(pkInfo.getPlayTimes() + 1);
    }
}
