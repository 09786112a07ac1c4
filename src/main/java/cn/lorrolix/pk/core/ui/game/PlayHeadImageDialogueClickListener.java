/*
 * Handles clicks on a PlayHeadImageDialogue. Every click plays the clicked animation on both
 * images; when the current state has a registered Runnable, it also plays the click sound and runs
 * it.
 */
package cn.lorrolix.pk.core.ui.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.resource.PreferencesUtil;
import app.resource.SoundManager;

public class PlayHeadImageDialogueClickListener extends ClickListener {

    public final PlayHeadImageDialogue dialogue;

    public PlayHeadImageDialogueClickListener(PlayHeadImageDialogue dialogue) {
        this.dialogue = dialogue;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PreferencesUtil.playAction((Image) dialogue.imageLayout.primary, "action_common/ActorClicked");
        PreferencesUtil.playAction((Image) dialogue.imageLayout.secondary, "action_common/ActorClicked");

        // With no state or no action, the click only animates: no sound and nothing runs.
        if (dialogue.state != null) {
            Runnable r = dialogue.clickActions.get(dialogue.state);
            if (r != null) {
                SoundManager.playSound("common/sound.button.click");
                r.run();
            }
        }
    }
}
