/*
 * Starts effectA, the side-two AI on head B, after PkReadyStarter's random delay.
 */
package pk.ui;

public class TriggerFirstEffect implements Runnable {

    public final PkPlayerPanel panel;

    public TriggerFirstEffect(PkPlayerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.effectA.start();
    }
}
