/*
 * Logs an "action_common/ActorClicked" event for the handler's freezeGroup as it stands at click
 * time. The click has no other effect.
 */
package game.booster;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.resource.PreferencesUtil;

public class FreezeClickListener extends ClickListener {
    public final BoosterHandler handler_;
    
    public FreezeClickListener(BoosterHandler handler) {
        handler_ = handler;
    }
    
    @Override
    public void clicked(InputEvent event, float x, float y) {
        PreferencesUtil.logEvent(handler_.freezeGroup, "action_common/ActorClicked");
    }
}
