/*
 * Routes a click on a reward item: disabled items ignore it; otherwise the optional onClick runs
 * first, then the item's onActivated.
 */
package app.reward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** 奖励物品单击事件*/
public class ItemClickListener extends ClickListener {
    public final BaseRewardItem item;

    public ItemClickListener(BaseRewardItem item) {
        this.item = item;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!item.enabled) return;
        if (null != item.onClick) item.onClick.run();
        item.onActivated();
    }
}
