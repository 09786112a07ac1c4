package check;

import com.facebook.appevents.AccessTokenAppIdPair;
import java.util.Set;

// Stand-in for the Facebook Android SDK, renamed: only what the merged game classes use.
public class Check {
    public static void checkNotNull(Set a0, String a1) {}
    public static void checkNotNullParam(AccessTokenAppIdPair a0, String a1) {}
}
