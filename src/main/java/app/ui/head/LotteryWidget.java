/*
 * Head-bar lottery button loaded from btnLottery. While no account is logged in, act shows the
 * source image on each frame; once one is, it shows the items button and the extra image instead.
 * A click plays the button sound.
 */
package app.ui.head;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import app.dailycheckin.DailyCheckIn;

import app.resource.UiLoader;

import account.AccountManager;

/**
 * 头条上的抽奖按钮。
 *
 */
public class LotteryWidget extends Group{
    public DailyCheckIn lotteryView =new DailyCheckIn(2);
    public LotteryWidget(){
        UiLoader.load(this, "btnLottery");
        lotteryView.bindActors(this);
        addListener(new ClickSoundListener(this));
    }

    @Override
    public void act(float delta){
        super.act(delta);
        // Checked on every frame, so the visibility follows a login or logout without a separate
        // refresh. The casts require those actors to be an Image, an ImageButton and an Image.
        if(!AccountManager.isLoggedIn()){
            ((Image)lotteryView.source).setVisible(true);
            ((ImageButton)lotteryView.items).setVisible(false);
            ((Image)lotteryView.extra).setVisible(false);
        }else{
            ((Image)lotteryView.source).setVisible(false);
            ((ImageButton)lotteryView.items).setVisible(true);
            ((Image)lotteryView.extra).setVisible(true);
        }
    }
}
