/*
 * Flips a lottery cell to its on state with a click sound, hiding the cell's off group and showing
 * its on group.
 */
package app.dialog;

import app.resource.SoundManager;

public class SwitchPanelTask implements Runnable {
    public final LotteryDialog.LotteryCell panel;

    public SwitchPanelTask(LotteryDialog.LotteryCell panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        SoundManager.playSound("common/sound.button.click");
        panel.offGroup.setVisible(false);
        panel.onGroup.setVisible(true);
    }
}
