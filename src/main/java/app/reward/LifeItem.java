/*
 * Lives counter with a refill timer and an unlimited-lives mode. refresh reads lives, the last
 * life-lost time and the unlimited expiry from player data, then picks one of three displays:
 * unlimited with a countdown, full at 8 or more lives, or recovering with a countdown to the next
 * life. act runs every frame. It regenerates lives once 15 minutes have passed, ends expired
 * unlimited mode and updates the countdown. Enabled items open the buy-heart dialog on click.
 */
package app.reward;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.dailycheckin.PlayerData;
import app.dialog.BuyHeartDialog;
import app.dialog.LevelPassDialog;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;

/** 显示生活计数/最大数 */
public class LifeItem extends BaseRewardItem {
    public Label timeLabel;
    public Label fullLabel;
    public Actor unlimitedIcon;

    public LifeItem(boolean enabled) {
        super(enabled);
    }

    public long lastLostTime;
    public long recoverEndTime;

    @Override
    public void act(float delta) {
        //生活重建
        long time = 15 * 60 * 1000 - (System.currentTimeMillis() - lastLostTime);
        if (time <= 0) {
            PlayerData playerData = PlayerData.getInstance();
            // On the first pass lives start at LevelPassDialog.MAX_LIVES and the initLives flag is
            // recorded, so later passes take the regeneration branch.
            if (!PreferencesUtil.getBoolean(playerData.settingPrefs, "initLives", false)) {
                PreferencesUtil.putBoolean(playerData.settingPrefs, "initLives", true, false);
                PreferencesUtil.putInt(playerData.settingPrefs, "lives", LevelPassDialog.MAX_LIVES, true);
            } else {
                long lastLostLifeTime = PreferencesUtil.getLong(playerData.settingPrefs, "lastLostLifeTime", 0);
                // Counts whole 15-minute periods since the stored loss time; 40 minutes gives 2
                // lives.
                int lostLife = (int) ((System.currentTimeMillis() - lastLostLifeTime) / (15 * 60 * 1000));
                int currentLife = playerData.getLives();
                int finalLife = currentLife + lostLife;
                // The result is capped at MAX_LIVES, but a count already above the cap is kept.
                // With a cap of 5: current 4 plus 3 gives 5, and a current 7 stays 7.
                if (finalLife > LevelPassDialog.MAX_LIVES) finalLife = Math.max(LevelPassDialog.MAX_LIVES, currentLife);
                long now = System.currentTimeMillis();
                // Storing now as the loss time restarts the 15-minute cycle, so any partial period
                // left over is dropped.
                PreferencesUtil.putLong(playerData.settingPrefs, "lastLostLifeTime", now, true);
                playerData.setLives(finalLife);
            }
            // Reloads lastLostTime and the display, so the next frame counts down from a full
            // period.
            this.refresh();
        }

        // When unlimited mode expires, the stored expiry is cleared and refresh switches back to
        // the normal display.
        if (this.recoverEndTime > 0) {
            long remain = this.recoverEndTime - System.currentTimeMillis();
            if (remain <= 0) {
                PlayerData.getInstance().setUnlimitedLifeExpireTime(0);
                this.recoverEndTime = 0;
                this.refresh();
            }
        }

        // The label shows the remaining unlimited time when there is some; otherwise, below 8
        // lives, it shows the time to the next life.
        if (this.recoverEndTime - System.currentTimeMillis() > 0) {
            long remain = this.recoverEndTime - System.currentTimeMillis();
            String text = formatTime(remain);
            timeLabel.setText(text);
        } else if (value < 8) {
            String text = formatTime(time);
            timeLabel.setText(text);
        }
        super.act(delta);
    }

    @Override
    public void bindUI() {
        UiLoader.bind(this, "myLifeItem");
    }

    @Override
    public void initUI() {
        super.initUI();
        timeLabel = (Label) findActor("timeLabel");
        fullLabel = (Label) findActor("fullLabel");
        unlimitedIcon = findActor("unlimited");
    }

    @Override
    public void addValue(int delta) {
        PlayerData playerData = PlayerData.getInstance();
        playerData.setLives(playerData.getLives() + delta);
        refresh();
    }

    @Override
    public void refresh() {
        // lastLostTime is cached here so act can compute the countdown each frame without reading
        // preferences.
        value = PlayerData.getInstance().getLives();
        Preferences prefs = PlayerData.getInstance().settingPrefs;
        lastLostTime = PreferencesUtil.getLong(prefs, "lastLostLifeTime", 0);

        recoverEndTime = PlayerData.getInstance().getUnlimitedLifeExpireTime();
        // In unlimited mode the count, add button and full label are hidden and touch is disabled,
        // so the buy dialog can't open.
        if (recoverEndTime - System.currentTimeMillis() > 0) {
            //无限生命
            unlimitedIcon.setVisible(true);
            valueLabel.setVisible(false);
            addButton.setVisible(false);
            fullLabel.setVisible(false);
            timeLabel.setVisible(true);
            timeLabel.setText(formatTime(recoverEndTime - System.currentTimeMillis()));
            this.setTouchable(Touchable.disabled);
        } else {
            unlimitedIcon.setVisible(false);
            valueLabel.setVisible(true);
            valueLabel.setText("" + value);
            // 8 is the full threshold, also used in act; at or above it there is no timer or add
            // button and touch is off.
            if (value >= 8) {
                //full 已经满了
                addButton.setVisible(false);
                timeLabel.setVisible(false);
                fullLabel.setVisible(true);
                this.setTouchable(Touchable.disabled);
            } else {
                //time 回复中
                long time = 15 * 60 * 1000 - (System.currentTimeMillis() - lastLostTime);
                // Clamped so the label shows 0:00 rather than a negative time until act
                // regenerates a life.
                if (time < 0) time = 0;
                timeLabel.setVisible(true);
                fullLabel.setVisible(false);
                addButton.setVisible(true);
                timeLabel.setText(formatTime(time));
                this.setTouchable(Touchable.enabled);
            }
        }
    }

    @Override
    public void onActivated() {
        SoundManager.playSound("common/sound.button.click");
        Stage stage = this.getStage();
        if (null != stage) {
            BuyHeartDialog dialog = (BuyHeartDialog) (new BuyHeartDialog(true).build(stage));
            UiUtils.showDialog(dialog, stage);
            dialog.setCloseCallback(closeCallback);
            // The dialog's closeCallback field is then set to a wrapper that runs the item's
            // closeCallback only if it is non-null.
            dialog.closeCallback = new Runnable() {
                @Override
                public void run() {
                    if (null != closeCallback) closeCallback.run();
                }
            };
        }
    }

    /**
     * Formats milliseconds as minutes:seconds with two-digit seconds and unpadded minutes,
     * dropping leftover milliseconds. 754000 ms gives 754 s, which is "12:34"; 65000 gives "1:05".
     */
    public final String formatTime(long remain) {
        int second = (int) (remain / 1000);
        int minute = second / 60;
        int sec = second % 60;
        return "" + minute + ":" + (sec < 10 ? "0" : "") + sec;
    }
}
