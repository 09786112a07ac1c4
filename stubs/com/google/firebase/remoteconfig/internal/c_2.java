package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import m8.d_2;
import s7.e_2;

// Stand-in for Firebase Remote Config: only what the merged game classes use.
public class c_2 {
    public c_2(e_2 app, f8.c_2 installations, ConfigFetchHandler fetchHandler, d_2 formatter, Context context, String namespace, Set listeners, b_2 settings, ScheduledExecutorService executor) {}
    public void f(long delayMillis) {}
}
