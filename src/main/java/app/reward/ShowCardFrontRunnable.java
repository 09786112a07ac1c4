/*
 * Runs at the midpoint of a flip, while the card is edge-on: it plays the click sound and swaps
 * faces; revealed is set by the caller, not here.
 */
package app.reward;

import app.resource.SoundManager;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ShowCardFrontRunnable implements Runnable {
    public final LuckyPackDialog.TapCard card;

    public ShowCardFrontRunnable(LuckyPackDialog.TapCard card) {
	    this.card = card;
    }

    @Override
    public void run () {
	    // 播放翻牌音效
	    SoundManager.playSound("common/sound.button.click");
	    
	    // 切换正反面
	    ((Group) card.views.second).setVisible(false); // 背面隐藏
	    ((Group) card.views.seventh).setVisible(true);  // 正面显示
    }
}
