package com.facebook.appevents;

import android.content.Context;

// Stand-in for the Facebook Android SDK: only what the merged game classes use.
public class AppEventsLogger {
    
    public static class a_2 {
        public static String a(Context context) { return null; }
    }
}
