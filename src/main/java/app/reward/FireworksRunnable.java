/*
 * When run, plays the fireworks sound and effect at stored stage coordinates; the dialog's stage
 * is fetched then, so it must still be attached.
 */
package app.reward;

import app.resource.EffectPlayer;
import app.resource.SoundManager;

public class FireworksRunnable implements Runnable {
    public final LuckyPackDialog owner;
    public final float x, y;

    public FireworksRunnable(LuckyPackDialog owner,  float x, float y) {
	    this.owner = owner;
	    this.x = x;
	    this.y = y;
    }

    @Override
    public void run() {
        SoundManager.playSound("game/sound.fireworks");
        EffectPlayer.play("fireworks", x, y, owner.getStage());
    }
}
