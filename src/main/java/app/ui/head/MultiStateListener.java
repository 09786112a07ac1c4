/*
 * Click listener that reports its one button to the owning MultiStateButtonGroup.
 */
package app.ui.head;

import cn.lorrolix.ui.actors.MultiStateButton;
import cn.lorrolix.ui.actors.MultiStateButtonGroup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 处理多状态按钮的监听类。
 *
 */
public class MultiStateListener extends ClickListener {
    public final MultiStateButtonGroup owner;
    public final MultiStateButton button;

    public MultiStateListener(MultiStateButtonGroup owner, MultiStateButton button) {
        this.owner = owner;
        this.button = button;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The group gets the button this listener was built for, not the event's target, so each
        // button needs its own listener.
        owner.onButtonClicked(button);
    }
}
