/*
 * Client-side wrapper around a bound Custom Tabs service. bindCustomTabsService starts the
 * binding, and an instance wraps the service handle to open sessions with a CallbackRelay listener
 * and to send keep-alive requests. Remote failures come back as null or false instead of
 * exceptions.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import callbacks.Check;
import service.TabsService;

public class CustomTabsHelper {
    public final TabsService service;
    public final ComponentName componentName;
    public final Context context;

    public CustomTabsHelper(TabsService session, ComponentName componentName, Context context) {
        this.service = session;
        this.componentName = componentName;
        this.context = context;
    }

    public static boolean bindCustomTabsService(Context context, String targetPackage, Dispatcher connection) {
        connection.appContext = context.getApplicationContext();
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the intent unrestricted
        // and any package offering the service may match.
        if (!TextUtils.isEmpty(targetPackage)) {
            intent.setPackage(targetPackage);
        }
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }

    public Border newSession(Check listener) {
        CallbackRelay statisticsCallback = new CallbackRelay(this, listener);
        try {
            // A false reply and a RemoteException both yield null, so callers only need to check
            // for null.
            if (!this.service.newSession(statisticsCallback)) {
                return null;
            }
        } catch (RemoteException e) {
            return null;
        }
        return new Border(this.service, statisticsCallback, this.componentName, null);
    }

    public boolean keepAlive(long duration) {
        try {
            return this.service.keepAlive(duration);
        } catch (RemoteException e) {
            return false;
        }
    }
}
