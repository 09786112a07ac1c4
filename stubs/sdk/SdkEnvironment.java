package sdk;

import android.content.Context;

// Stand-in for the Facebook Android SDK, renamed: only what the merged game classes use.
public class SdkEnvironment {
    public static SdkEnvironment INSTANCE;
    public static Context getApplicationContext() { return null; }
}
