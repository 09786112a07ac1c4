/*
 * Records one activity event against the single session stored in SessionManager's static fields.
 * If no session exists, it creates one and logs an activation. If the gap since the last event
 * exceeds the configured timeout, it logs a deactivation for the old session and starts a new one.
 * A smaller gap of over one second counts as an interruption. Whichever session is current
 * afterwards gets this event's time as its last event time and is saved, so each run builds on the
 * state the previous run left.
 */
package analytics;

import android.content.Context;

public final class SessionTickTask implements Runnable {
  public final long timestamp;
  public final String activityName;
  public final Context appContext;
  
  @Override
  public final void run() {
	long now=timestamp;
      String activityName = this.activityName;
      Context appContext = this.appContext;
      SessionRecord current=SessionManager.currentSession;
      // Read before the null check: with no session this is null, and an existing session with no
      // last event time skips every gap check and is only stamped and saved below.
      Long lastEventTime = current == null ? null : current.lastEventTime;
      if (SessionManager.currentSession == null) {
          SessionManager.currentSession = new SessionRecord(now, null, null, 4);
          SessionReporter sessionReporter = SessionReporter.INSTANCE;
          String appId = SessionManager.appId;
          SessionReporter.logActivate(activityName, null, appId, appContext);
      } else if (lastEventTime != null) {
          // The timeout is in seconds and is scaled by 1000 to compare with this millisecond gap,
          // so a 60 s timeout means 60000 ms: a 70000 ms gap starts a new session, 1500 ms counts
          // an interruption, and 800 ms changes nothing.
          long elapsed = now - lastEventTime;
          // a pause longer than the session timeout starts a new session
          if (elapsed > SessionManager.config.getSessionTimeoutSeconds() * 1000) {
              SessionReporter sessionReporter = SessionReporter.INSTANCE;
              // Deactivation is logged before currentSession is replaced, so the report carries
              // the session that is ending.
              SessionReporter.logDeactivate(activityName, SessionManager.currentSession, SessionManager.appId);
              String appId = SessionManager.appId;
              SessionReporter.logActivate(activityName, null, appId, appContext);
              SessionManager.currentSession = new SessionRecord(now, null, null, 4);
          } else if (elapsed > 1000L) {
              // Gaps over one second that are still within the timeout only increment the
              // interruption count of the same session.
              SessionRecord sessionRecord = SessionManager.currentSession;
              if (sessionRecord != null) {
                  sessionRecord.interruptionCount = sessionRecord.interruptionCount + 1;
              }
          }
      }
      // Reached on every branch, so a new, rolled-over or continued session ends with
      // lastEventTime set to this event's time.
      SessionRecord updated = SessionManager.currentSession;
      if (updated != null) {
          updated.lastEventTime = now;
      }
      SessionRecord toSave = SessionManager.currentSession;
      if (toSave != null) {
          toSave.save();
      }
  }
  
  public SessionTickTask(long timestamp, String activityName, Context appContext) {
      super();
      this.timestamp = timestamp;
      this.activityName = activityName;
      this.appContext = appContext;
  }
}
