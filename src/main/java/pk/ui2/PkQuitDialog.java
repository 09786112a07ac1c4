/*
 * Asks the player to confirm leaving a PK match. The extra button only closes the dialog. The
 * source button records the quit, lowers the stored PK score by one, saves and syncs it, then
 * closes and hands hideCallback to hide.
 */
package pk.ui2;

import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.pk.core.restful.entities.PKInfo;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import account.AccountManager;
import app.dailycheckin.DailyCheckIn;
import data.PkService;
import app.userdata.UserData;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.actor.BuyButton;

public class PkQuitDialog extends PopDialog {

    public Runnable hideCallback;

    public DailyCheckIn checkIn = new DailyCheckIn(8);

    @Override
    public void bindListeners() {
        ((BuyButton)checkIn.extra).addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                hide(null);
                super.clicked(event, x, y);
            }
        });
        ((BuyButton)checkIn.source).addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                AccountManager.onPkQuit();
                PKInfo data = UserData.getInstance().getPkInfo();
                // The score never drops below zero: 5 becomes 4, and 0 stays 0.
                data.setScore(Math.max(data.getScore() - 1, 0));
                UserData.getInstance().savePkInfo(data);
                PkService.syncPkInfo(data);
                hide(hideCallback);
                super.clicked(event, x, y);
            }
        });
    }

    @Override
    public void bindUI() {
        UiLoader.loadXml(this, "ui/dialog/pk_quit_dialog.xml");
        // bindListeners reads checkIn.extra and checkIn.source, so these actors have to be bound
        // from the loaded XML first.
        checkIn.bindActors(this);
    }

    @Override
    public void initUI() {
    }
}
