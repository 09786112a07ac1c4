/*
 * Reloads localized values and fonts, shows loading progress on an icon bar, and moves to
 * MenuScreen once the asset loader reports loading done. initProperties resets jumping and starts
 * the reloads; afterRender is polled every frame and hands off at most once per display of the
 * screen.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.LorroLix;

import app.resource.AssetLoader;

import app.ui.SingleActorHolder;
import app.ui.actor.IconActor;

import account.AccountManager;

/**
 * 本地化资源加载
 *
 */
public class LoadingLocaleScreen extends VScreen {

    public SingleActorHolder ui = new SingleActorHolder();
    public boolean jumping;

    public LoadingLocaleScreen(VGame game) {
        super(game);
    }

    /**
     * Polled every frame. jumping keeps goScreen to a single call, because update stays true
     * after loading.
     */
    @Override
    public void afterRender(float delta) {
        float percent = LorroLix.resourceLoader.c.getProgress();
        ui.actor.setProgress(percent);

        if (AssetLoader.getInstance().update() && !jumping) {
            jumping = true;
            game.goScreen(MenuScreen.class);
        }
    }

    @Override
    public void initProperties(){
        jumping = false;
        LorroLix.resourceLoader.reload("values/");
        LorroLix.resourceLoader.reload("freefonts.xml");
    }

    @Override
    public void initScreenUIs() {
        super.bindUI("ui/screen/loading_locale_screen.xml");
        Group root = stage.getRoot();
        Group loadingGroup = (Group) root.findActor("loadingGroup");
        ui.actor = (IconActor) root.findActor("progressBar");
        super.setShowBannerBg(false);
        AccountManager.setBannerVisible(false);
    }

    @Override
    public void loadResources() {
        // Requests the assets for this screen, keyed by its class name.
        AssetLoader.getInstance().loadScreen(this.getClass().getName());
    }

}
