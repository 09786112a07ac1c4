/*
 * A thin layer over the inherited analytics base. logEvent hands the name to log, and logScreen
 * sends a screen_view event with the screen name.
 */
package app.platform;

import service.AnalysisServiceBase;

/**
 * The Android analytics service (LorroLix.analysisSevice).
 */
public class AnalysisService extends AnalysisServiceBase {

    public void logEvent(String event) {
        log(event);
    }

    /** Logs a screen view under the given screen name. */
    public void logScreen(String screen) {
        // Screen views are dropped without error until analytics is set.
        if (analytics == null) {
            return;
        }
        analytics.a.zzx("screen_view", BundleFactory.createBundle("screen_name", screen));
    }
}
