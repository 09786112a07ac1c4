/*
 * Shows the startup loading progress as a bar and a percentage label, then hands off once to
 * MenuScreen when loading finishes. At that moment it saves the start time, loads the banner
 * background into the game, marks the game data as a new start and runs the pet first-reward
 * check. On the very first launch it also clears the firstPlay flag and, when debug rewards are
 * enabled, fills in stars, coins and boosters before moving on.
 */
package cn.lorrolix.screens;

import config.GameConfig;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import app.resource.AssetLoader;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiUtils;

import app.ui.LabelActorHolder;
import app.ui.actor.IconActor;

import app.dailycheckin.PlayerData;

import pet.PetManager;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import account.AccountManager;

/**
 * 异步加载。
 *
 */
public class LoadingScreen extends VScreen{
    /**
     * Holds the progress bar and the text label that afterRender updates every frame.
     */
    public LabelActorHolder ui = new LabelActorHolder();

    public String loadingString;
    public boolean jumping;

    public LoadingScreen(VGame game) {
        super(game);
    }

    private void checkReward(){
        if(GameConfig.grantDebugRewards){
            PlayerData.getInstance().setStars(10000);
            PlayerData.getInstance().setSavingCoins(4000);
            PlayerData.getInstance().setCoins(100000);

            // Each booster type gets a count of 20, stored under its code.
            BoosterType[]boosterTypes=  BoosterType.values();
            for(BoosterType boosterType:boosterTypes){
                PlayerData.getInstance().setInt(boosterType.code,20);
            }
        }
    }

    private void foward(){
        GameHolder.get().goScreen(MenuScreen.class);
    }

    private void startPlay(){
        // Saves the current time in milliseconds under "startTime", writing it right away in the
        // same call.
        PreferencesUtil.setLong(PlayerData.getInstance().settingPrefs,"startTime",System.currentTimeMillis(),true);
    }

    /**
     * jumping guards the one-time hand-off, because update stays true on later frames.
     */
    @Override
    public void afterRender(float delta){
        float percent = LorroLix.resourceLoader.c.getProgress();
        ui.iconActor.setProgress(percent);
        // The cast truncates: progress 0.456 shows as 45%.
        ui.label.setText(loadingString+" ... "+(int)(percent*100)+"%");

        if(AssetLoader.getInstance().update() && !jumping){
            jumping = true;
            startPlay();
            game.bannerBg = UiUtils.loadDrawable("core/bannerBg");
            game.putData("newStart", Boolean.TRUE);

            PetManager.getInstance().checkFirstReward();

            // The flag defaults to true, so only the first launch takes this branch; it is cleared
            // before the rewards are applied.
            if(PreferencesUtil.getBoolean(PlayerData.getInstance().settingPrefs, "firstPlay", true)){
                PreferencesUtil.setBoolean(PlayerData.getInstance().settingPrefs, "firstPlay", false,true);
                checkReward();
                foward();
            }else{
                game.goScreen(MenuScreen.class);
            }
        }
    }

    @Override
    public void initAudios() {
        SoundManager.playMusic("music.level.bg");
    }

    @Override
    public void initProperties(){
        jumping = false;
        // The loading text is read once here and then reused by every frame's label update.
        this.loadingString = LorroLix.localization.getString("vstring/label_loading");
    }

    @Override
    public void initScreenUIs() {
        super.bindUI("ui/screen/loading_screen.xml");
        Group root = stage.getRoot();
        ui.label = (Label) root.findActor("loadingLabel");
        Group loadingGroup = (Group) root.findActor("loadingGroup");
        ui.iconActor = (IconActor) root.findActor("progressBar");
        super.setShowBannerBg(false);
        AccountManager.setBannerVisible(false);
    }

    @Override
    public void loadResources() {
        AssetLoader.getInstance().loadScreen(this.getClass().getName());
    }

}
