/*
 * Starts effectC, the side-one AI on head D, after PkReadyStarter's random delay.
 */
package pk.ui;

public class TriggerThirdEffect implements Runnable {

    public final PkPlayerPanel panel;

    public TriggerThirdEffect(PkPlayerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.effectC.start();
    }
}
