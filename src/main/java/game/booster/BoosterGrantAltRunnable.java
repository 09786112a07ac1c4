/*
 * When run, applies the stored booster type to the stored AI target and does nothing if the target
 * is null. It serves as the arrival step of an icon's flight toward head D.
 */
package game.booster;

import cn.lorrolix.pk.core.entity.BoosterType;
import pk.ai.BoosterAiBase;

public class BoosterGrantAltRunnable implements Runnable {
    public final BoosterAiBase target;
    public final BoosterType boosterType;
    
    public BoosterGrantAltRunnable(BoosterHandler handler, BoosterAiBase target, BoosterType type) {
        this.target = target;
        boosterType = type;
    }

    @Override
    public void run() {
        if (target != null) {
            target.applyBooster(boosterType);
        }
    }
}
