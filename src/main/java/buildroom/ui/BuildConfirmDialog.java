/*
 * A confirmation pop-up for a build step. bindUI loads the "buildConfirmDialog" layout and binds
 * its actors, and bindListeners wires the secondary button so a click runs confirmAction and hides
 * the dialog. The click handler and hide share the base dialog's canTouch flag, so once either has
 * run, further clicks are ignored.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.entities.BuildStepDefine;
import cn.lorrolix.frame.PopDialog;

import app.core.DispatchHolder;
import app.ui.actor.BuyButton;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;

public class BuildConfirmDialog extends PopDialog {
    public DispatchHolder ui = new DispatchHolder(2);
    public Runnable confirmAction;

    public BuildConfirmDialog(BuildStepDefine buildStepDefine) {
        super(false);
    }

    @Override
    public void bindListeners() {
        ((BuyButton)this.ui.secondary).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // canTouch is cleared before confirmAction runs, so a second tap during the hide
                // cannot run the action twice.
                if (BuildConfirmDialog.this.canTouch) {
                    BuildConfirmDialog.this.canTouch = false;
                    SoundManager.playSound("common/sound.button.click");
                    if (BuildConfirmDialog.this.confirmAction != null) {
                        BuildConfirmDialog.this.confirmAction.run();
                    }

                    BuildConfirmDialog.this.hide((Runnable)null);
                }
            }
        });
    }

    @Override
    public void bindUI() {
        UiLoader.load(this, "buildConfirmDialog");
        this.ui.bindActors(this);
    }

    @Override
    public void hide(Runnable runnable) {
        this.canTouch = false;
        if (this.grayBg != null) {
            this.grayBg.setVisible(false);
        }


            // The "r.runnable" entry is handed to the hide action and removes the dialog from its
            // parent. The caller's runnable below is run directly after the action is requested,
            // not through this map.
            HashMap<String, Object> map = new HashMap<>();
            map.put("r.runnable", new Runnable() {
                @Override
                public void run() {
                    remove();
                }
            });
            PreferencesUtil.runAction(BuildConfirmDialog.this, "action_dialog/DialogHide", map);
        if (runnable != null) {
            runnable.run();
        }

    }
}
