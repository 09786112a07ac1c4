/*
 * Holds a public Activity reference so code that expects a StoreLauncher.StoreHost can reach the
 * activity.
 */
package app.platform;

import android.app.Activity;

import app.dailycheckin.StoreLauncher;

/**
 * 持有Activity的引用对象。
 *
 */
public class ActivityRef implements StoreLauncher.StoreHost {
    public Activity activity;

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }

}
