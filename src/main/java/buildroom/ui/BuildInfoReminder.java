/*
 * Info bubble for one build step. The constructor loads the "buildInfoReminder" layout and fills
 * in the icon, the localized name and the price from the step definition. It also adds a large
 * blank background behind the other children. Taps on the third image run onInfoClick, taps on the
 * background run onCloseClick, and the group starts hidden and fully transparent.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.entities.BuildStepDefine;

import app.ui.ResultDialogBinder;
import app.resource.UiLoader;
import app.resource.UiUtils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

public class BuildInfoReminder extends Group {
    public ResultDialogBinder ui = new ResultDialogBinder(1);
    public BuildStepDefine define;
    public Image background;
    public Runnable onInfoClick;
    public Runnable onCloseClick;

    public BuildInfoReminder(BuildStepDefine buildStepDefine) {
        this.define = buildStepDefine;
        UiLoader.load(this, "buildInfoReminder");
        this.ui.bindActors(this);
        String ico = "roomCommon/" + buildStepDefine.getIconType();
        ((Image)this.ui.fourth).setDrawable(UiUtils.getDrawable(ico));
        ((Label)this.ui.second).setText(LorroLix.localization.getText(buildStepDefine.getKey()));
        ((Label)this.ui.first).setText( buildStepDefine.getPrice()+"");
        this.setOrigin(Align.center);
        // The 1920 by 3168 image is centered on the group, so for a 400 by 300 group it sits at
        // (-760, -1434) and catches taps all around the bubble. Index 0 keeps it behind every
        // other child.
        this.background = UiUtils.createImage("core/blank", 1920.0F, 3168.0F);
        this.background.setPosition(this.getWidth() / 2.0F - this.background.getWidth() / 2.0F, this.getHeight() / 2.0F - this.background.getHeight() / 2.0F);
        this.addActorAt(0, this.background);
        this.getColor().a = 0.0F;
        this.setVisible(false);
        ((Image)this.ui.third).addListener(new BuildInfoImageListener(this));
        this.background.addListener(new BuildInfoCloseListener(this));
    }
}
