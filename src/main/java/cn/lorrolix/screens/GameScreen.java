/*
 * Runs one match-3 level: the level definition arrives through setContextMap or setLevelData,
 * which store both the definition and its level number. initProperties sizes board cells from that
 * definition, and initScreenUIs builds the LevelBoard model and LevelUi view from it, so level
 * data must be set before either runs. The screen's own state only switches between normal and
 * paused; pause and resume also stop and restart the background music. Pooled effect, score and
 * element actors are cleared both when the UI is built and on dispose, so pooled instances from
 * earlier screens are dropped.
 */
package cn.lorrolix.screens;

import app.ui.actor.EffectActor;
import actors.ScoreLabel;

import android.os.Bundle;

import app.barrier.BaseElement;

import app.dailycheckin.PlayerData;

import app.platform.AnalysisService;
import app.platform.BundleFactory;

import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiUtils;

import app.ui.ImageHolder;

import board.GameContext;
import board.GameElement;
import board.LevelBoard;
import board.LevelContext;
import board.LevelUi;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.enums.PassConditionType;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pools;
import com.lorrolix.common.LorroLix;

import service.AnalysisServiceBase;

import java.util.Map;

import level.data.ActorFactory;

import account.AccountManager;

/**
 * 游戏
 *
 */
public class GameScreen extends VScreen implements LevelContext{

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PAUSE = 1;
    public static final String key_levelData = "levelData";

    /**
     * Set only by setContextMap or setLevelData; later steps read it without a null check.
     */
    private LevelDataDefinition levelData;
    private int level;
    public ImageHolder ui = new ImageHolder();

    private LevelBoard model;
    private GameContext view;

    /**
     * Holds STATE_NORMAL or STATE_PAUSE.
     */
    private int state;

    public GameScreen(VGame game) {
        super(game);
    }

    private void checkEvent(){
        // Logs "page_game" at most once: the flag is saved after the check, even when no analysis
        // service exists, so the event is not retried later.
        if(!PreferencesUtil.getBoolean(PlayerData.getInstance().settingPrefs, "event_page_game",false)) {
            AnalysisService as = LorroLix.analysisSevice;
            if(as!=null){
                as.logEvent("page_game");
            }
            PreferencesUtil.setBoolean(PlayerData.getInstance().settingPrefs, "event_page_game", true, true);
        }
    }

    private void initOthers(){
        //载入cs对应的资源
        PassConditionType cs = model.passCondition.getPassConditionType();
        // The game background image is chosen by the level's pass-condition type, so model must
        // already exist.
        String path = ActorFactory.passConditionLabels.get(cs);
        ui.image.setDrawable(UiUtils.getDrawable(path));

        Pools.get(EffectActor.class).clear();
        Pools.get(EffectActor.class).clear();
        Pools.get(ScoreLabel.class).clear();
        Pools.get(BaseElement.class).clear();
    }

    private void setElementWH(){
        // Static sizes are reset to the 76-pixel defaults on every call, so a larger cell from an
        // earlier level does not carry over.
        GameElement.cellWidth = 76;
        GameElement.cellHeight = 76;
        GameElement.defaultScale = 1f;
        GameElement.hitMarginX = 20;
        GameElement.hitMarginY = 20;

        int maxwidth = 704,maxheight = 792;

        int maxX = levelData.getSizeX();
        int maxY = levelData.getSizeY();
        // Cells grow only when the board fits with default cells. For a 6x7 board: 456<704 and
        // 532<792, so the cell becomes min(704/6, 792/7) = min(117, 113) = 113 (integer division),
        // scale 113/76 ≈ 1.49, and hit margins ≈ 29.7. A 10-column board gives 760, which fails
        // the test and keeps 76.
        if(GameElement.cellWidth*maxX<maxwidth && GameElement.cellHeight*maxY<maxheight){
            // The clamp keeps cells between 76 and 130 pixels; the scale and hit margins follow
            // from the cell width.
            GameElement.cellWidth = MathUtils.clamp((float)Math.min(maxwidth/maxX,maxheight/maxY),76f,130f);
            GameElement.cellHeight = GameElement.cellWidth;

            GameElement.defaultScale = GameElement.cellWidth/76f;
            GameElement.hitMarginX = 20 * GameElement.defaultScale;
            GameElement.hitMarginY = 20* GameElement.defaultScale;
        }
    }

    @Override
    public void back() {

    }

    @Override
    public void dispose() {
        super.dispose();

        Pools.get(EffectActor.class).clear();
        Pools.get(EffectActor.class).clear();
        Pools.get(ScoreLabel.class).clear();
        Pools.get(BaseElement.class).clear();
    }

    public void eventGameOver(boolean success) {

    }

    public void eventPause() {
        // Music is paused on every call, but only a normal state becomes paused.
        SoundManager.pauseMusic();
        if(state==STATE_NORMAL){
            state=STATE_PAUSE;
        }
    }

    public void eventResume(){
        // Resume sets normal unconditionally and restarts the music through initAudios.
        state=STATE_NORMAL;
        initAudios();
    }

    public int getLevel() {
        return level;
    }

    public GameContext getView() {
        return view;
    }

    @Override
    public void initAudios() {
        // Boss levels get their own track; all other pass conditions share the regular game track.
        if(model.passCondition.getPassConditionType()==PassConditionType.bigBoss){
            SoundManager.playMusicTrack("music.game.bg.boss",0.8f,true);
        }else{
            SoundManager.playMusicTrack("music.game.bg", 0.8f, true);
        }
    }

    @Override
    public void initProperties() {
        state = STATE_NORMAL;
        //初始化element的宽高
        setElementWH();

        AnalysisServiceBase sevice = LorroLix.analysisSevice;
        if(sevice!=null && sevice.analytics!=null){
            // The level number is sent as a string in the bundle for the "startLevel" event, and
            // only when both the service and its analytics field are present.
            Bundle bundle = BundleFactory.create("level", ""+level);
            ((AnalysisService)sevice).analytics.a.zzx("startLevel", bundle);
        }

    }

    @Override
    public void initScreenUIs() {
        super.bindUI("ui/screen/game_screen.xml");
        Group root = stage.getRoot();
        Group boosterGroup = (Group) root.findActor("boosterGroup");
        Group centerGroup = (Group) root.findActor("centerGroup");
        Group topGroup = (Group) root.findActor("topGroup");
        ui.image = (Image) root.findActor("gameBg");

        model = new LevelBoard(this,levelData);
        view = new LevelUi(model,stage,getGame());

        int passedLevel = PlayerData.getInstance().getPassLevel();
        // For example, with passed level 12, level 12 counts as passed before and level 13 does
        // not.
        model.passedBefore = level<=passedLevel;

        // Started after model and view exist; initOthers then needs model's pass condition.
        view.startPassAnimation();

        initOthers();

        // Both the screen's banner background and the account banner follow the same hidden flag.
        super.setShowBannerBg(!AccountManager.isBannerBgHidden());
        AccountManager.setBannerVisible(!AccountManager.isBannerBgHidden());


        //事件
        checkEvent();
    }

    @Override
    public void setContextMap(Map<String, Object> contextMap) {
        if(contextMap==null){
            return;
        }

        // A map without this key leaves the current level data as it was.
        if(contextMap.containsKey(GameScreen.key_levelData)){
            LevelDataDefinition levelData = VUtil.getObjectValue(contextMap, GameScreen.key_levelData, null, LevelDataDefinition.class);
            this.levelData = levelData;
            level = levelData.getLevel();
        }
    }

    public void setLevelData(LevelDataDefinition levelData) {
        this.levelData = levelData;
        level = levelData.getLevel();
    }

}
