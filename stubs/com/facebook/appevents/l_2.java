package com.facebook.appevents;

import com.facebook.internal.a_2;

// Stand-in for the Facebook Android SDK: only what the merged game classes use.
public class l_2 {
    public l_2(a_2 attributionId, String anonymousId) {}
}
