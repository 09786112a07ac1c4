/*
 * Runs a watchdog thread that starts itself as soon as it is constructed and waits up to
 * timeoutMillis for the latch. Counting the latch down in time makes run return without touching
 * the client. Otherwise, on timeout or interruption, run calls zza on the client, but only if the
 * client is still reachable.
 */
package app.adid;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Calls zza on the client when the latch is not released before the timeout or the wait is interrupted. */
@VisibleForTesting
public final class AdIdTimeoutThread extends Thread {
  public final CountDownLatch latch;
  public final long timeoutMillis;
  /**
   * Held weakly so this thread does not keep the client alive; if the client has already been
   * collected, a timeout does nothing.
   */
  public final WeakReference<AdvertisingIdClient> clientRef;
  /**
   * Becomes true only after zza has run; it stays false when the latch was released in time or the
   * client was gone.
   */
  public boolean finished;

  public AdIdTimeoutThread(AdvertisingIdClient client, long timeout) {
    this.timeoutMillis = timeout;
    this.latch = new CountDownLatch(1);
    this.finished = false;
    this.clientRef = new WeakReference<>(client);
    // Fields are assigned before start so the new thread sees them, and the timeout clock begins
    // at construction.
    start();
  }

  @Override
  public final void run() {
    try {
      if (latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
        return;
      }
      AdvertisingIdClient client = clientRef.get();
      if (client != null) {
        client.zza();
        finished = true;
      }
    } catch (InterruptedException e) {
      AdvertisingIdClient client = clientRef.get();
      if (client != null) {
        client.zza();
        finished = true;
      }
    }
  }
}
