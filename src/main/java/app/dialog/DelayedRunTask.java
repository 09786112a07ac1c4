/*
 * When run, queues an action on the lottery dialog that waits 0.5 seconds, refreshes the dialog,
 * syncs user stats and then runs the optional onFinish. These steps happen during the dialog's own
 * act updates, not inside run().
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.dailycheckin.UserSync;

public class DelayedRunTask implements Runnable {
    public final LotteryDialog target;
    public final Runnable onFinish;

    public DelayedRunTask(LotteryDialog target, Runnable onFinish) {
        this.target = target;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        // 延迟0.5秒后刷新并同步数据
        target.addAction(Actions.sequence(Actions.delay(0.5F), Actions.run(new Runnable() {
            public void run() {
                target.refresh();
                UserSync.syncUserStats();
                if (onFinish != null) {
                    onFinish.run();
                }
            }
        })));
    }
}
