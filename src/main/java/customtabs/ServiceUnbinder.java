/*
 * One-shot connection that, as soon as the Custom Tabs service connects, sends a keep-alive with
 * duration 0 and then unbinds itself. Disconnects are ignored.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;

public class ServiceUnbinder extends Dispatcher {
    public final Context context;

    public ServiceUnbinder(Context context) {
        this.context = context;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsHelper helper) {
        helper.keepAlive(0L);
        context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
