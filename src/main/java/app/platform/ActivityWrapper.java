/*
 * Wraps an Activity as the PlatformService and reads the installed package's version name from the
 * package manager.
 */
package app.platform;

import android.app.Activity;
import android.content.pm.PackageManager;

import service.PlatformService;

/**
 * 持有Activity的包装器。
 *
 */
public class ActivityWrapper implements PlatformService {
    public Activity activity;

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }

    /** The app's version name (the settings dialog shows it). */
    public String getAppVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager can't find this app's own package, an empty string stands in
            // for the version.
            return "";
        }
    }
}
