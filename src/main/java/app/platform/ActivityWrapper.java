package app.platform;

import android.app.Activity;

import service.PlatformService;

/**
 * 持有Activity的包装器。
 *
 */
public class ActivityWrapper implements PlatformService {
    public Activity activity;

    /**
     * This only stores the activity; the class declares no methods.
     */
    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }

}
