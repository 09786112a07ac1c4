/*
 * Implements ListenerRegistry.Listener with no behaviour; the constructor ignores its Activity.
 */
package app.platform;

import android.app.Activity;

import app.dailycheckin.ListenerRegistry;

/**
 * 空实现的监听器。
 *
 */
public class NoopListener implements ListenerRegistry.Listener {
    public NoopListener(Activity activity) {
    }
}
