/*
 * A Runnable that, when run, logs the work spec's id under the tracker's tag and then passes the
 * spec to the tracker's scheduler.
 */
package app.work.delay;

import workdb.dao.WorkSpec;

import app.work.Logger;

public class ScheduleWorkRunnable implements Runnable {
    public final DelayedWorkTracker mTracker;
    public final WorkSpec mWorkSpec;

    public ScheduleWorkRunnable(DelayedWorkTracker tracker, WorkSpec workSpec) {
        mTracker = tracker;
        mWorkSpec = workSpec;
    }

    @Override
    public void run() {
        Logger.get().debug(DelayedWorkTracker.TAG, String.format("Scheduling work %s", mWorkSpec.id));
        mTracker.scheduler.schedule(mWorkSpec);
    }
}
