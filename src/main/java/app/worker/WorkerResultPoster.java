/*
 * Runnable that, while holding the worker's i lock, checks the worker's j flag. If j is set it
 * calls c() on the worker; otherwise it passes the stored callback to k.l.
 */
package app.worker;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import concurrent.WorkResult;

public class WorkerResultPoster implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final WorkResult callback;

    public WorkerResultPoster(ConstraintTrackingWorker worker, WorkResult callback) {
        this.worker = worker;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        synchronized (this.worker.i) {
            if (this.worker.j) {
                this.worker.c();
            } else {
                this.worker.k.l(this.callback);
            }
        }
    }
}
