/*
 * Starts effectB, the side-one AI on head C, after PkReadyStarter's random delay.
 */
package pk.ui;

public class TriggerSecondEffect implements Runnable {

    public final PkPlayerPanel panel;

    public TriggerSecondEffect(PkPlayerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.effectB.start();
    }
}
