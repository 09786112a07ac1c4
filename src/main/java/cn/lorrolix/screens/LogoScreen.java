/*
 * Shows a full-screen logo on a blue clear color while the asset loader works, and sets the
 * LoadingScreen once loading is done. While the UI is built it restores the saved login platform
 * into the login service, starts game tasks and runs a data repair. The logo texture is created in
 * initScreenUIs and released in dispose.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLix;

import java.util.Map;

import account.AccountManager;

import app.resource.AssetLoader;
import app.resource.PreferencesUtil;
import app.resource.UiUtils;

import app.sync.GameDataRepair;

import app.dailycheckin.PlayerData;

import account.AccountLoginService;

/**
 * 开场动画
 *
 */
public class LogoScreen extends VScreen {

    public Texture texture;

    public LogoScreen(VGame game) {
        super(game);
    }

    private void initTasks() {
        game.initTasks();
        try {
            GameDataRepair.repair();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPlatform(){
        Preferences settingPreference = PlayerData.getInstance().settingPrefs;
        LorroLix.LoginPlatform plat = null;
        String platstring = PreferencesUtil.getString(settingPreference, "LoginPlatform", null);
        if (platstring != null) {
            // A stored code that matches no known platform leaves plat null, so the login service
            // is not changed.
            if (platstring.equals(LorroLix.LoginPlatform.facebook.code)) plat = LorroLix.LoginPlatform.facebook;
            else if (platstring.equals(LorroLix.LoginPlatform.gpgs.code)) plat = LorroLix.LoginPlatform.gpgs;
            else if (platstring.equals(LorroLix.LoginPlatform.weibo.code)) plat = LorroLix.LoginPlatform.weibo;
            else if (platstring.equals(LorroLix.LoginPlatform.gamecenter.code)) plat = LorroLix.LoginPlatform.gamecenter;
        }
        // Applied only when a platform was found and a login service exists.
        if (plat != null && LorroLix.loginService != null) {
            AccountLoginService ls = (AccountLoginService) LorroLix.loginService;
            ls.loginPlatform = plat;
        }
    }

    @Override
    public void afterRender(float delta) {
        if (AssetLoader.getInstance().update()) {
            game.setScreen(LoadingScreen.class);
            // The screen disposes itself right after switching, which also releases the logo
            // texture.
            dispose();
        }
    }

    @Override
    public void clearScreen(){
        // Color components are given on a 0 to 255 scale and divided into the 0 to 1 range used by
        // OpenGL.
        Gdx.gl.glClearColor(61/255f, 116/255f, 206/255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void dispose() {
        super.dispose();
        // The texture is created in initScreenUIs, so this screen owns it and must release it.
        texture.dispose();
    }

    @Override
    public void initScreenUIs() {
        Map<String, String> map = UiUtils.stringMap;
        texture=new Texture(Gdx.files.internal("logo/logo.png"));
        Image logo=new Image(texture);

        // The logo is sized to fill the stage before it is added.
        UiUtils.fillStage(logo, stage);
        stage.addActor(logo);

        loadPlatform();

        initTasks();

        super.setShowBannerBg(false);
        AccountManager.setBannerVisible(false);
    }

    @Override
    public void loadResources() {
        AssetLoader.getInstance().loadScreen(this.getClass().getName());
    }

}
