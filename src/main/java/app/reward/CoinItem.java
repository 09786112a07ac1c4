/*
 * Counter for the player's coin balance. addValue writes the new total to player data and
 * refreshes the label. When enabled, a click opens a coin purchase dialog.
 */
package app.reward;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.dailycheckin.PlayerData;
import app.dialog.BuyCoinDialog;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;

/** 显示硬币数量/ buy */
public class CoinItem extends BaseRewardItem {
    public CoinItem(boolean enabled) {
        super(enabled);
    }

    @Override
    public void bindUI() {
        UiLoader.bind(this, "myCoinItem");
    }

    @Override
    public void addValue(int delta) {
        PlayerData playerData = PlayerData.getInstance();
        // A negative delta spends coins; the sum is stored as computed.
        playerData.setCoins(playerData.getCoins() + delta);
        refresh();
    }

    @Override
    public void refresh() {
        value = PlayerData.getInstance().getCoins();
        valueLabel.setText("" + value);
    }

    @Override
    public void onActivated() {
        SoundManager.playSound("common/sound.button.click");
        Stage stage = this.getStage();
        // Only an item on a stage opens the dialog; a detached item does nothing.
        if (null != stage) {
            BaseDialog dialog = (BaseDialog) (new BuyCoinDialog(true).build(stage));
            // The item's closeCallback is handed to the dialog so the caller can react when
            // purchasing ends.
            dialog.setCloseCallback(closeCallback);
            UiUtils.showDialog(dialog, stage);
        }
    }
}
