package lifecycle;

import com.google.android.gms.dynamic.LifecycleDelegate;

public class LifecycleListener {
    public void onCreated(LifecycleDelegate delegate) {}
}
