/*
 * Keeps an optional Firebase analytics handle. log checks for null first, so a service with no
 * handle ignores every event.
 */
package service;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The analytics service as the level and PK screens hold it. analytics stays null when no
 * Firebase instance is handed in, and no event is logged then.
 */
public class AnalysisServiceBase {
    public FirebaseAnalytics analytics;

    /** Logs an event without parameters. */
    public void log(String event) {
        if (analytics == null) {
            return;
        }
        analytics.a.zzx(event, null);
    }
}
