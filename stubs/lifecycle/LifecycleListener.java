package lifecycle;

import com.google.android.gms.dynamic.LifecycleDelegate;

// Stand-in for Google Play Services base (play-services-basement), renamed: only what the merged game classes use.
public class LifecycleListener {
    public void onCreated(LifecycleDelegate delegate) {}
}
