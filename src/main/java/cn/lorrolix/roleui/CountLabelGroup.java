/*
 * A non-touchable group that binds the currCountLabel layout, shows progress as "current/target"
 * text, and turns a second widget on once the current count reaches the target.
 */
package cn.lorrolix.roleui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.MultiRoleAdapter;
import app.resource.UiLoader;

public class CountLabelGroup extends Group {

    public MultiRoleAdapter widgets = new MultiRoleAdapter(3);

    public CountLabelGroup() {
        UiLoader.bindActors(this, "currCountLabel");
        widgets.bindActors(this);
        this.setTouchable(Touchable.disabled);
    }

    /**
     * With target 5 and current 5, the text reads "5/5" and the image shows; at 4 it reads "4/5"
     * and the image hides.
     */
    public void setProgress(int targetCount, int currCount) {
        ((Label) widgets.primary).setText(currCount + "/" + targetCount);
        ((Image) widgets.secondary).setVisible(currCount >= targetCount);
    }
}
