/*
 * Reacts to the board's outcome callbacks: the start of a level, no moves left, failure and a win,
 * plus a retry that reloads the same level. Daily challenge levels skip the dialogs and go back to
 * DailyChallengeScreen, telling it whether to advance. Normal levels show a dialog and update the
 * stored player profile, the level record and analytics. Failure is reached either directly or
 * through the close callback of the no-more-moves dialog, while that dialog's extra-move choices
 * put the board back in play.
 */
package app.game.view;

import android.os.Bundle;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.screens.DailyChallengeScreen;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.match3.help.HelpContainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;

import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiUtils;

import app.dialog.HideableDialog;
import app.dialog.SuccessDialog;

import app.dailycheckin.ChallengeData;
import app.dailycheckin.PlayerData;
import app.dailycheckin.TaggedCallback;
import app.dailycheckin.UserSync;

import app.model2.PlayerProfile;

import app.platform.AnalysisService;

import service.AnalysisServiceBase;
import app.platform.BundleFactory;

import app.core.MultiRoleAdapter;

import app.fill.HelpController;
import app.fill.HelpFinishTask;

import app.level.LevelRecord;
import model.Progress;

import account.AccountManager;

import pk.elvivik.TargetPair;

import board.GameContext;
import board.LevelBoard;
import board.LevelUi;
import board.ResultHandler;

public class LevelController implements ResultHandler {
    public LevelBoard levelState;
    public GameContext screen;

    /**
     * The screen must be a LevelUi; its board is kept as levelState for every callback.
     */
    public LevelController(GameContext screen) {
        this.screen = screen;
        LevelUi sc = (LevelUi) screen;
        this.levelState = sc.board;
    }

    @Override
    public void onStart() {
        // Each target's count starts at zero; cleared pieces add to it until it reaches its target.
        levelState.waitingForFall = false;
        Progress progress = levelState.progress;
        for (TargetPair targetPair : progress.targets) {
            targetPair.currCount = 0;
        }

        ((GameView) screen.getView()).refreshLayout();

        // A level with a help file (help/help_<level>.json) shows its first step over the board;
        // each turn's steps show the next one, and skip ends it.
        if (HelpContainer.hasHelp(levelState.levelNumber)) {
            // The board's help handler is used as a HelpController. The container is stored on the
            // board, given a skip task and added to the stage before the first step is shown.
            HelpController helpController = (HelpController) levelState.helpHandler;
            levelState.helpContainer = new HelpContainer(levelState);
            levelState.helpContainer.setSkipCallback(new HelpFinishTask(helpController, levelState.helpContainer));
            screen.getStage().addActor(levelState.helpContainer);
            helpController.showNextHelp();
        }
    }

    @Override
    public void onLevelFailed() {
        // The profile is loaded and saved back unchanged before the online time is updated.
        PlayerProfile playerData = PlayerData.getInstance().loadUser();
        PlayerData.getInstance().saveUser(playerData);
        PlayerData.getInstance().updateOnlineTime2();

        // On a daily challenge, all accounts are saved and play returns to the challenge screen
        // without moving on to the next challenge.
        if (levelState.levelData.isDailyChallenge()) {
            AccountManager.saveAll();
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("autoMoveToNextChallenge", false);
            GameHolder.get().goScreen(DailyChallengeScreen.class, data);
        } else {
            ((Group) screen.getView()).addAction(Actions.delay(0.2f, Actions.run(new ShowFailedDialogRunnable(this))));
            // The failure dialog is posted on the view with a 0.2 s delay. Meanwhile the failLevel
            // event goes out with the level number as text, but only when the service and its
            // analytics both exist.
            AnalysisService analysisService = LorroLix.analysisSevice;
            if (analysisService != null && analysisService.analytics != null) {
                String levelId = new StringBuilder().append(levelState.levelNumber).toString();
                AnalysisServiceBase service = (AnalysisServiceBase) analysisService;
                Bundle bundle = BundleFactory.of("level", levelId);
                service.analytics.a.zzx("failLevel", bundle);
            }
        }
    }

    @Override
    public void onNoMoreMoves() {
        // The dialog is built on the stage here, and the callbacks below are attached to the built
        // instance.
        HideableDialog noMoreMoves = new HideableDialog(levelState);
        noMoreMoves = (HideableDialog) (noMoreMoves.build(screen.getStage()));
        SoundManager.playSound("game/sound.nomore.moves");
        // Closing the dialog without taking moves plays the sound again and fails the level.
        Runnable onNoMoreMoves = new Runnable() {
            public void run() {
                SoundManager.playSound("game/sound.nomore.moves");
                onLevelFailed();
            }
        };

        // Each extra-moves choice adds its number of moves. Once addExtraMoves finishes, it sets
        // initialized and clears waitingForFall on the board. The three callbacks differ only in
        // the count: 3, 5 or 10.
        Runnable extraMovesThreeCallback = new Runnable() {
            public void run() {
                SoundManager.playSound("game/sound.nomore.moves");
                GameView view = (GameView) screen.getView();
                view.addExtraMoves(3, new Runnable() {
                    @Override
                    public void run() {
                        levelState.initialized = true;
                        levelState.waitingForFall = false;
                    }
                });
            }
        };

        Runnable extraMovesFiveCallback = new Runnable() {
            public void run() {
                SoundManager.playSound("game/sound.nomore.moves");
                GameView view = (GameView) screen.getView();
                view.addExtraMoves(5, new Runnable() {
                    @Override
                    public void run() {
                        levelState.initialized = true;
                        levelState.waitingForFall = false;
                    }
                });
            }
        };

        Runnable extraMovesTenCallback = new Runnable() {
            public void run() {
                SoundManager.playSound("game/sound.nomore.moves");
                GameView view = (GameView) screen.getView();
                view.addExtraMoves(10, new Runnable() {
                    @Override
                    public void run() {
                        levelState.initialized = true;
                        levelState.waitingForFall = false;
                    }
                });
            }
        };
        noMoreMoves.extraMovesThree = extraMovesThreeCallback;
        noMoreMoves.extraMovesFive = extraMovesFiveCallback;
        noMoreMoves.extraMovesTen = extraMovesTenCallback;
        noMoreMoves.setCloseCallback(onNoMoreMoves);
    }

    @Override
    public void onLevelWon() {
        PlayerProfile playerData = PlayerData.getInstance().loadUser();
        PlayerData.getInstance().saveUser(playerData);
        // A daily challenge win bumps the finished count and the challenge level, syncs stats and
        // returns with autoMoveToNextChallenge set to true.
        if (levelState.levelData.isDailyChallenge()) {
            AccountManager.saveAll();
            ChallengeData challengeData = ChallengeData.getInstance();
            int finishedCount = challengeData.getFinishedCount() + 1;
            // The count is capped at 5: a stored 4 becomes 5, and a stored 5 stays 5.
            if (finishedCount >= 5) {
                finishedCount = 5;
            }
            PreferencesUtil.putInteger(challengeData.prefs, "dailyChallengeFinishedCount", finishedCount, true);
            PlayerProfile user = PlayerData.getInstance().loadUser();
            int challengeLevel = user.user.getChallengeLevel();
            // The profile is loaded again after saveAll, then the challenge level goes up by one
            // and is saved.
            user.user.setChallengeLevel(challengeLevel + 1);
            PlayerData.getInstance().saveUser(user);
            UserSync.syncUserStats();
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("autoMoveToNextChallenge", true);
            GameHolder.get().goScreen(DailyChallengeScreen.class, data);
        } else {
            MultiRoleAdapter adapter = ((GameView) screen.getView()).multiRoleAdapter;
            Progress progress = levelState.progress;
            int totalScore = progress.score;

            int progressStars;

            // Star thresholds come from the board held by the adapter; indexes 1 and 2 are the
            // two-star and three-star scores.
            int[] starScores = ((LevelBoard) adapter.secondary).levelData.getStarScores();

            // A win always earns at least one star. With thresholds {1000, 2000, 3000}, a score of
            // 2500 gives 2 stars and 500 gives 1.
            if (totalScore >= starScores[2]) {
                progressStars = 3;
            } else if (totalScore >= starScores[1]) {
                progressStars = 2;
            } else {
                progressStars = 1;
            }

            int levelNumber = ((LevelBoard) adapter.secondary).levelNumber;

            PlayerProfile user = PlayerData.getInstance().loadUser();

            // Levels from 15 on that are passed for the first time give a bonus
            int rewardTotal = levelNumber >= 15 && levelNumber > user.user.getPassLevel().intValue() ? 50 : 0;

            // This reads the record from earlier plays; it is overwritten further down.
            LevelRecord levelRecord = PlayerData.getInstance().getLevelRecord(((LevelBoard) adapter.secondary).levelNumber);
            int blockFreeStarDelta;

            // starDelta is the change from the recorded stars, so 2 stars on a level recorded with
            // 3 gives -1. With no record, it equals the new stars.
            if (levelRecord != null) {
                blockFreeStarDelta = progressStars - ((Integer) levelRecord.stars).intValue();
            } else {
                if (progressStars == 1) {
                    blockFreeStarDelta = 1;
                } else if (progressStars == 2) {
                    blockFreeStarDelta = 2;
                } else if (progressStars == 3) {
                    blockFreeStarDelta = 3;
                } else {
                    blockFreeStarDelta = 0;
                }
            }
            progress.starDelta = blockFreeStarDelta;
            progress.bonus = rewardTotal;
            progress.stars = progressStars;
            Integer levelId = progress.levelNumber;
            Integer iFreeReward = totalScore;
            Integer progressReward = progressStars;
            PlayerProfile profile = PlayerData.getInstance().loadUser();
            int passLevel = profile.user.getPassLevel();
            int attainedState = progress.levelNumber;
            // A first pass of a level raises passLevel and adds the full score to the user's
            // total.
            if (attainedState > passLevel) {
                profile.user.setPassLevel(attainedState);
                SocializeUser socializeUser = profile.user;
                socializeUser.setScore(socializeUser.getScore().intValue() + totalScore);
            } else {
                // A replay adds only the improvement: a recorded 1800 and a new 2500 add 700. No
                // record, or a score that isn't higher, adds nothing.
                LevelRecord attemptsRecord = PlayerData.getInstance().getLevelRecord(((LevelBoard) adapter.secondary).levelNumber);
                if (attemptsRecord != null && iFreeReward.intValue() > ((Integer) attemptsRecord.score).intValue()) {
                    SocializeUser socializeUser = profile.user;
                    int score = socializeUser.getScore();
                    socializeUser.setScore(iFreeReward.intValue() - ((Integer) attemptsRecord.score).intValue() + score);
                }
            }
            PlayerData playerStore = PlayerData.getInstance();
            int levelKey = levelId;
            // The record is stored under the level number as score|stars, for example 2500|2,
            // replacing the record read above.
            String scoreKey = ScoreKeyUtil.formatKey(iFreeReward, "|", progressReward);
            PreferencesUtil.putString(playerStore.dataPrefs, String.valueOf(levelKey), scoreKey, true);
            // level goes up on every non-challenge win.
            profile.level++;

            PlayerData.getInstance().saveUser(profile);
            // Wins on win-streak levels are reported to TaggedCallback.
            if (levelState.levelData.isWinStreak()) {
                TaggedCallback.getInstance().addWinStreak();
            }
            ((Group) screen.getTopBar()).addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.removeActor()));
            ((Group) screen.getView()).addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.removeActor()));
            ((Group) screen.getBottomBar()).addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.removeActor()));
            ((Group) screen.getHeaderBar()).addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.removeActor()));
            // The top, view, bottom and header bars have been set to fade out over 0.2 s and then
            // be removed; the skip group, if the stage has one, is removed at once.
            Actor skipGroup = screen.getStage().getRoot().findActor("skipGroup");
            if (skipGroup != null) {
                skipGroup.remove();
            }

            // Music stops before the success sound plays and the SuccessDialog is shown.
            SoundManager.stopCurrentMusic();
            SoundManager.playSound("game/sound.game.success");
            SuccessDialog success = (SuccessDialog) new SuccessDialog(levelState).build(screen.getStage());
            UiUtils.showDialog(success, screen.getStage());

            // finishLevel is sent whenever analytics is available.
            AnalysisService analysisService = LorroLix.analysisSevice;
            if (analysisService != null && analysisService.analytics != null) {
                String levelId2 = new StringBuilder().append(levelState.levelNumber).toString();
                AnalysisServiceBase service = (AnalysisServiceBase) analysisService;
                Bundle bundle = BundleFactory.of("level", levelId2);
                service.analytics.a.zzx("finishLevel", bundle);
                // The level_N log is skipped while the board is paused, and above level 150 it is
                // kept only for multiples of ten: 149 and 160 are logged, 151 is not.
                if (!levelState.paused) {
                    if (levelState.levelNumber <= 150 || (levelState.levelNumber % 10 == 0)) {
                        AnalysisService levelService = LorroLix.analysisSevice;
                        ((AnalysisServiceBase) levelService).log("level_" + levelState.levelNumber);
                    }
                }
            }
        }
    }

    /** Plays the same level again on a fresh game screen. */
    public void retry() {
        SoundManager.stopCurrentMusic();
        // The new GameScreen gets the same levelData under the levelData key, after the music has
        // stopped.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("levelData", levelState.levelData);
        GameHolder.get().goScreen(GameScreen.class, params);
    }
}
