package service;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The analytics service as the level and PK screens hold it. analytics stays null when no
 * Firebase instance is handed in; callers check the service itself for null, not this field.
 */
public class AnalysisServiceBase {
    public FirebaseAnalytics analytics;

    /** Logs an event without parameters. */
    public void log(String event) {
        analytics.a.zzx(event, null);
    }
}
