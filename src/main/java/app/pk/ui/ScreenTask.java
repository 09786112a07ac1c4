/*
 * Holds a PKPlayerHead reference, but run does no work, so scheduling it has no effect.
 */
package app.pk.ui;

import cn.lorrolix.pk.core.ui.game.PKPlayerHead;

public class ScreenTask implements Runnable{
    public final PKPlayerHead screen;

    public ScreenTask(PKPlayerHead screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
    	// Nothing to do.
    }
}
