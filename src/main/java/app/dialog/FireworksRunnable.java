/*
 * Plays a fireworks effect at a position fixed by the caller, on the owner dialog's stage;
 * RevealRunnable schedules it with a delay.
 */
package app.dialog;

import app.resource.EffectPlayer;

public class FireworksRunnable implements Runnable {
    public final SuccessDialog owner;
    public final float x;
    public final float y;

    public FireworksRunnable(SuccessDialog owner, float x, float y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        EffectPlayer.playEffect("fireworks", x, y, owner.getStage());
    }
}
