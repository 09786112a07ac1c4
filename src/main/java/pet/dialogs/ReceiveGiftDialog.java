/*
 * Shows up to six pending pet gifts, each food or soap, and a countdown to the next gift on a
 * four-hour cycle. refreshGifts pulls the pending list from PetManager, fills the img1 to img6
 * icons and anchors nextGiftTime. act redraws the countdown every frame and refreshes when it
 * expires. Claiming adds one unit per gift to the saved food and soap counts, clears the pending
 * list and stores a new lastReceiveGiftTime. One second later RefreshGiftsRunnable redraws the
 * view.
 */
package pet.dialogs;

import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.petsystem.enums.FoodType;
import cn.lorrolix.petsystem.enums.SoapType;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.List;

import model.PendingGiftData;
import model.PetSystemData;

import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.ResultView;
import pet.PetManager;

/**
 * 领取宠物礼物对话框
 */
public class ReceiveGiftDialog extends PopDialog {
    /**
     * Set by refreshGifts from initUI; act dereferences it every frame, so refreshGifts must run
     * before the first act.
     */
    public PendingGiftData gifts;
    /**
     * Start of the current four-hour period, already moved back by the part that has elapsed; the
     * countdown is measured from it.
     */
    public long nextGiftTime;

    public ResultView view = new ResultView(1);

    @Override
    public void bindUI() {
        UiLoader.load(this, "ui/dialog/receive_pet_gift_dialog.xml");

        view.bindViews(this);
    }

    @Override
    public void bindListeners() {
        view.adButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.receive.gifts");

                // Stays disabled until refreshGifts re-enables it, so repeated taps during the
                // one-second delay cannot claim twice.
                view.adButton.setTouchable(Touchable.disabled);
                // Pops each visible icon and shrinks it to scale 0; refreshGifts scales shown
                // icons back to 1, while hidden ones stay at 0 until next shown.
                for(int i=1;i<=6;i++){
                    Actor img = findActor("img" + i);
                    if(img != null && img.isVisible()) {
                        img.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.delay(0.2f), Actions.scaleTo(0, 0, 0.2f)));
                    }
                }

                //领取礼物
                PetManager pm = PetManager.getInstance();
                PendingGiftData gifts = ReceiveGiftDialog.this.gifts;
                List<Object> list = gifts.gifts;

                PetSystemData ps = pm.loadSystemData();

                //更新背包数据
                if(list.size() > 0) {

                    // Each entry adds exactly one unit to its code's count, and entries of other
                    // types are skipped. A missing code starts at 0, so a first gift of a soap
                    // stores 1.
                    for(Object item : list) {
                        if(item instanceof FoodType) {
                            FoodType foodType = (FoodType)item;
                            String code = foodType.code;
                            Integer count = ps.foods.get(code);
                            if(count == null) {
                                count = 0;
                            }
                            count++;
                            ps.foods.put(code, count);
                        }else if(item instanceof SoapType) {
                            SoapType soapType = (SoapType)item;
                            String code = soapType.code;
                            Integer count = ps.soaps.get(code);
                            if(count == null) {
                                count = 0;
                            }
                            count++;
                            ps.soaps.put(code, count);
                        }
                    }
                    pm.saveSystemData(ps);

                    //默认以当前时间为基准，倒数数字恢复到4小时
                    long lastTime = System.currentTimeMillis();
                    //如果领的不是全部，则剩余倒数数字照旧取模后的数字，但以当前时间为基准
                    if(list.size() < 6) {
                        //查找收到礼品的领取时间点，与当前算差距值。修正时间点，计算得出实时时间。这时间减掉了已达成的数值
                        long targetStamp = PreferencesUtil.getLong(pm.prefs, "lastReceiveGiftTime", 0);
                        // 0 means no stored time; using now makes the elapsed part 0, a full
                        // four-hour wait.
                        if(targetStamp == 0) {
                            targetStamp = System.currentTimeMillis();
                        }
                        long remainValue = (System.currentTimeMillis() - targetStamp) % (1000*60*60*4);//已达成部份
                        lastTime = System.currentTimeMillis() - remainValue;
                    }

                    PreferencesUtil.putString(pm.prefs, "needReceiveGifts", "", false);
                    PreferencesUtil.putLong(pm.prefs, "lastReceiveGiftTime", lastTime, true);
                }

                // The one-second delay lets the 0.6 s icon animation finish before refreshGifts
                // redraws the icons.
                addAction(Actions.sequence(Actions.delay(1), Actions.run(new RefreshGiftsRunnable(ReceiveGiftDialog.this))));
            }
        });
    }

    @Override
    public void initUI() {
        refreshGifts();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The countdown runs only while fewer than six gifts are pending.
        if(gifts.gifts.size() < 6) {
            // Milliseconds left in the period: a nextGiftTime 1 h ago leaves 4 h − 1 h = 3 h.
            long remain = 1000*60*60*4 - (System.currentTimeMillis() - nextGiftTime);
            // Expiry reloads the gifts; the second size check skips the label once the reload
            // reaches six.
            if(remain <= 0) {
                refreshGifts();
            }
            if(gifts.gifts.size() < 6) {
                //格式化为 时:分:秒
                int seconds = (int)(remain / 1000);
                int minutes = seconds / 60;
                int hours = minutes / 60;
                String text = (hours < 10 ? "0" : "") + hours + ":"
                        + (minutes % 60 < 10 ? "0" : "") + minutes % 60 + ":"
                        + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
                view.opponentSquadLabel.setText(text);
            }
        }
    }

    /**
     * Reloads the pending gifts and resets the view; called from initUI, after a claim and when
     * the countdown expires.
     */
    public final void refreshGifts(){
        PetManager pm = PetManager.getInstance();

        gifts = pm.getPendingGifts();
        // Same modulo as the claim path: a lastReceiveTime 5 h ago gives 1 h elapsed, so
        // nextGiftTime is now − 1 h.
        long remainValue = (System.currentTimeMillis() - gifts.lastReceiveTime) % (1000*60*60*4);//已达成部份
        nextGiftTime = System.currentTimeMillis() - remainValue;

        List<Object> list = gifts.gifts;
        //初始化展示可领取的礼物
        for(int i=1;i<=list.size();i++) {
            Object obj = list.get(i-1);
            String imageName = null;
            if(obj instanceof FoodType) {
                imageName = ((FoodType)obj).imageName;
            }else if(obj instanceof SoapType) {
                imageName = ((SoapType)obj).imageName;
            }
            if(imageName != null) {
                Image img = (Image)findActor("img" + i);
                if(img != null) {
                    Drawable drawable = UiUtils.getDrawable(imageName);
                    img.setDrawable(drawable);
                    img.setVisible(true);
                    // This also restores icons that the claim animation shrank to scale 0.
                    img.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1, 1, 0.2f)));
                }
            }
        }

        //隐藏多余的礼物图标
        if(list.size() < 6) {
            // Unused slots up to img6 are hidden so icons from an earlier, longer list do not stay
            // visible.
            for(int i=list.size()+1;i<=6;i++) {
                Actor img = findActor("img" + i);
                if(img != null) {
                    img.setVisible(false);
                }
            }
        }

        // Re-enables the claim button that the click handler disabled; the button is hidden when
        // nothing is pending.
        view.adButton.setTouchable(Touchable.enabled);
        view.adButton.setVisible(list.size() > 0);

        // Below six the countdown group is shown; at six the full-set label is shown in its place.
        if(list.size() < 6) {
            //如果礼物还没有全部领取，则显示倒数计时器
            view.contentGroup1.setVisible(true);
            view.yourSquadLabel.setVisible(false);
        }else {
            //已领取完毕
            view.contentGroup1.setVisible(false);
            view.yourSquadLabel.setVisible(true);
        }
    }
}
