/*
 * Plays the star sound and places a pooled starLight effect at the centre of the given star image
 * inside the dialog's star group. When extraReward is at least 1, it also flies the star to the
 * counter.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.resource.SoundManager;
import effect.pool.EffectPoolRegistry;
import effect.pool.PooledEffectActor;

public class StarLightEffect implements Runnable {
    
    public final SuccessDialog dialog;
    public final Image image;

    public StarLightEffect(SuccessDialog dialog, Image image) {
        this.dialog = dialog;
        this.image = image;
    }

    @Override
    public void run() {
        SoundManager.playSound("game/sound.get.star1");

        Actor effectActor = new PooledEffectActor(new EffectPoolRegistry.PoolKey("starLight"));
        // Alignment 1 gives the image's centre point.
        effectActor.setPosition(this.image.getX(1), this.image.getY(1));
        ((Group) this.dialog.widgets.starGroup).addActor(effectActor);
        
        if (this.dialog.extraReward >= 1) {
            SuccessDialog.flyStarToCounter(
                this.dialog,
                this.image
            );
        }
    }
}
