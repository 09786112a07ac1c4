package com.facebook.internal;

import android.content.Context;

// Stand-in for the Facebook Android SDK: only what the merged game classes use.
public class a_2 {
    public static a_2 c(Context context) { return null; }
}
