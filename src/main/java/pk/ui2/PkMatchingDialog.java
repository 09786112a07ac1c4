/*
 * Runs PK matchmaking. The constructor builds the local player from saved PK info and the chosen
 * pet. initUI shows that player's line, requests three random opponents, animates dots on the
 * title each second and starts a sound that repeats every 2 s until started is set. A good
 * response reaches afterRequest on the render thread, which assigns a teammate and two AI players,
 * rolls their pets and levels, adds their lines with 1 to 3 s delays and finally runs
 * StartPkGameTask. Failures open a no-network dialog whose close hides this one.
 */
package pk.ui2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.pk.core.restful.services.PKInfoService;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import java.util.List;

import app.userdata.UserData;
import app.dailycheckin.PlayerData;
import app.dialog.NoNetworkDialog;
import app.pk.ui.PlayerLineGroup;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.EventParams;
import app.ui.actor.BuyButton;
import app.ui2.ToastPanel;
import server.ResultCallback;
import pet.PetManager;
import model.PetData;

public class PkMatchingDialog extends BaseDialog {

    public static final int baseIndex = 0;

    public EventParams ui = new EventParams(3);

    public LevelDataDefinition levelData;

    public PKInfoUser selfPlayer;
    public PKInfoUser teammate;
    public PKInfoUser aiPlayer1;
    public PKInfoUser aiPlayer2;

    /**
     * Counts re-requests after a response with the wrong number of candidates.
     */
    public int retryCount = 0;
    public int dotTick = 0;
    public String dots = "";
    public String title = "";

    /**
     * Set only by StartPkGameTask; while it is false, start() keeps rescheduling itself.
     */
    public boolean started;

    public PkMatchingDialog(LevelDataDefinition levelData){
        this.levelData = levelData;

        {
            PKInfo myPkInfo = UserData.getInstance().getPkInfo();
            SocializeUser socializeUser = PlayerData.getInstance().loadUser().user;
            selfPlayer = new PKInfoUser(myPkInfo, socializeUser);
            selfPlayer.setSelf(true);

            PetType petType = null;
            // The pet type name saved under "vsPet" is used when it resolves and its data loads;
            // otherwise the highest-level pet is used.
            String petTypeName = PreferencesUtil.getString(PetManager.getInstance().prefs, "vsPet", null);
            if(petTypeName != null) petType = PetType.getPetType(petTypeName);

            PetData petData = null;
            if(petType != null) petData = PetManager.getInstance().loadPetData(petType);
            if(petData == null) petData = PetManager.getInstance().getHighestLevelPet();
            // Assumes petData is non-null by this point.
            selfPlayer.setPetType(petData.type);
            selfPlayer.setPetLevel(petData.level);
        }

        title = LorroLix.localization.getString("vpk/pk_label_matching");

        started = false;
    }

    @Override
    public void bindUI() {
        UiLoader.loadXml(this, "ui/dialog/pk_matching_dialog.xml");
    }

    @Override
    public void bindListeners() {

        bindClickListener((BuyButton) ui.eventSignals, new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                // Closing hands the base dialog's closeCallback to hide.
                PkMatchingDialog.this.hide(closeCallback);
            }
        });

    }

    @Override
    public void initUI() {

        ui.bindViews(this);

        {
            PlayerLineGroup playerLineGroup = new PlayerLineGroup(selfPlayer);
            ((Group)ui.currentTimeProvider).addActor(playerLineGroup);
        }

        requestOpponents();

        addAction(forever(sequence(delay(1f), run(new Runnable() {
            @Override
            public void run() {
                // dotTick rises once per second and modulo 4 cycles the suffix, e.g. tick 5 gives
                // 1 and ".", tick 8 gives 0 and an empty suffix.
                dotTick++;
                int tickCount = dotTick % 4;
                if(tickCount == 0) dots = "";
                else if(tickCount == 1) dots = ".";
                else if(tickCount == 2) dots = "..";
                else if(tickCount == 3) dots = "...";

                ((Label)ui.appInfo).setText(title + dots);
            }
        }))));

        start();
    }

    @Override
    public void postProcessUI() {
        UiUtils.adjustToStage(close, getStage(), 10);
    }

    /**
     * Plays the matching sound and schedules itself again 2 s later. started is checked on each
     * call, so the loop ends once it is true.
     */
    public final void start(){
        if(!started) {
            SoundManager.playSound("game/sound.scan.matching");

            addAction(delay(2f, run(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            })));
        }
    }

    @SuppressWarnings("unchecked")
    public final void requestOpponents(){
        // Picks a random window for the server query: startIndex is 1 to 300 and endIndex is
        // capped at 620, e.g. start 100 gives 500 but start 250 gives 620, not 650.
        int startIndex = MathUtils.random(1, 300);
        int endIndex = Math.min(startIndex + 400, 620);
        final PKInfoService pkInfoService = new PKInfoService();
        int resultSize = 3;
        // UI work from this callback is handed to the render thread through Gdx.app.postRunnable
        // rather than done inline.
        pkInfoService.getRandomPKInfoUser(startIndex, endIndex, resultSize, new ResultCallback() {
            @Override
            public void callback(ResultData result) {
                if(result.success) {
                    final List<PKInfoUser> candidates = (List<PKInfoUser>) result.data;
                    // Any count other than exactly three sends a new request. retryCount goes 0 to
                    // 3, so the original request plus three retries are made, and the fourth bad
                    // result shows the network error.
                    if(candidates == null || candidates.size() != 3) {
                        if(retryCount < 3){
                            PkMatchingDialog.this.requestOpponents();
                            retryCount ++;
                        }else {
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    showNetworkError(PkMatchingDialog.this);
                                }
                            });
                        }
                        return;
                    }

                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            afterRequest(candidates);
                        }
                    });

                }else{
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            showNetworkError(PkMatchingDialog.this);
                        }
                    });
                }
            }
        });

    }

    private void afterRequest(List<PKInfoUser> candidates){

        // Fewer than three candidates only shows a 3-second toast; no player lines are added and
        // the game does not start.
        if (candidates == null || candidates.size() < 3) {
            ToastPanel toastPanel = new ToastPanel();
            toastPanel.setMessage(LorroLix.localization.getString("vstring/msg_no_network"));
            toastPanel.displayDelay = 3f;
            toastPanel.show(getStage());
            return;
        }

        final PKInfoUser fourthPlayer1 = candidates.get(0);
        final PKInfoUser fourthPlayer2 = candidates.get(1);
        final PKInfoUser fivethPlayer = candidates.get(2);

        {
            teammate = fourthPlayer1;
            teammate.setTeammate(true);
            aiPlayer1 = fourthPlayer2;
            aiPlayer2 = fivethPlayer;
        }

        // 生成玩家数据
        {
            PKInfoUser player1 = selfPlayer;
            PKInfoUser player2 = teammate;

            // The player's HP comes from their own pet level, and startHp keeps that first value.
            player1.setHp(UserData.getHpByLevel(player1.getPetLevel()));
            player1.setStartHp(player1.getHp());

            // The teammate gets a random pet type and a level from 1 to 15.
            player2.setPetType(UserData.randomPetType());
            player2.setPetLevel(MathUtils.random(1, 15));
            player2.setHp(UserData.getHpByLevel(player2.getPetLevel()));
            player2.setStartHp(player2.getHp());

            // avgLevel holds the sum of both levels. lv is the lower level plus 0 to 4, clamped to
            // 1 to 15, and diff1 is the sum minus lv plus -2 to 2, also clamped. Example: levels
            // 10 and 6 give a sum of 16 and a base of 6; a roll of 3 gives lv 9, and 16 - 9 = 7
            // plus a roll of 1 gives 8. The opponents' levels then total about the team's total.
            int avgLevel = player1.getPetLevel() + player2.getPetLevel();
            int levelDistance2 = 4;
            int baseLevel = Math.min(player1.getPetLevel(), player2.getPetLevel());
            int fixLevel = MathUtils.random(0, levelDistance2);
            int lv = baseLevel + fixLevel;
            lv = MathUtils.clamp(lv, 1, 15);
            int diff1 = avgLevel - lv;
            int levelDiff1 = MathUtils.random(-2, 2);
            diff1 += levelDiff1;
            diff1 = MathUtils.clamp(diff1, 1, 15);

            fourthPlayer2.setPetType(UserData.randomPetType());
            fourthPlayer2.setPetLevel(lv);
            fourthPlayer2.setHp(UserData.getHpByLevel(fourthPlayer2.getPetLevel()));
            fourthPlayer2.setStartHp(fourthPlayer2.getHp());

            fivethPlayer.setPetType(UserData.randomPetType());
            fivethPlayer.setPetLevel(diff1);
            fivethPlayer.setHp(UserData.getHpByLevel(fivethPlayer.getPetLevel()));
            fivethPlayer.setStartHp(fivethPlayer.getHp());
        }

        // Each delay is a whole number of seconds from 1 to 3. Lines appear in deviceInfo, clock,
        // then signalsParams, and the game starts 2 s after the last, 5 to 11 s in all.
        addAction(sequence(
                delay(MathUtils.random(1,3))
                , run(new AddTeammateTask(this, candidates.get(0)))
                , delay(MathUtils.random(1, 3))
                , run(new AddAiPlayer1Task(this, candidates.get(1)))
                , delay(MathUtils.random(1, 3))
                , run(new AddAiPlayer2Task(this, candidates.get(2)))
                , delay(2f)
                ,run(new StartPkGameTask(this))));

    }

    /**
     * Builds NoNetworkDialog on this dialog's stage; closing it hides the matching dialog through
     * HideDialogTask.
     */
    public static void showNetworkError(PkMatchingDialog dialog){
        ((NoNetworkDialog) new NoNetworkDialog().build(dialog.getStage())).setCloseCallback(new HideDialogTask(dialog));
    }

}
