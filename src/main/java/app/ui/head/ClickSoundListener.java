/*
 * Click listener that plays the button click sound for the lottery widget.
 */
package app.ui.head;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Objects;

import app.resource.SoundManager;

public class ClickSoundListener extends ClickListener {
    public final LotteryWidget owner;

    public ClickSoundListener(LotteryWidget owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound("common/sound.button.click");
        // Throws NullPointerException when owner is null, after the sound has played.
        Objects.requireNonNull(owner);
    }
}
