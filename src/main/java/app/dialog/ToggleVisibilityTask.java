/*
 * Runnable that switches a lottery cell from its off view to its on view by hiding offGroup and
 * showing onGroup.
 */
package app.dialog;

public class ToggleVisibilityTask implements Runnable {
    public final LotteryDialog.LotteryCell views;

    public ToggleVisibilityTask(LotteryDialog.LotteryCell views) {
        this.views = views;
    }

    @Override
    public void run() {
        views.offGroup.setVisible(false);
        views.onGroup.setVisible(true);
    }
}
