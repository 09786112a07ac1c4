/*
 * Holds what delayed work needs: the WorkScheduler that ScheduleWorkRunnable hands specs to, a
 * BoardView named alarmManager, a map of runnables keyed by string, and the shared log tag.
 */
package app.work.delay;

import java.util.HashMap;
import java.util.Map;

import app.dailycheckin.BoardView;

import app.work.Logger;

public class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final WorkScheduler scheduler;
    public final BoardView alarmManager;
    public final Map<String, Runnable> runnables = new HashMap<>();

    public DelayedWorkTracker(WorkScheduler runnableScheduler, BoardView alarmManager) {
        scheduler = runnableScheduler;
        this.alarmManager = alarmManager;
    }
}
