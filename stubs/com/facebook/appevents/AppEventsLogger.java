package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    
    public static class a_2 {
        public static String a(Context context) { return null; }
    }
}
