package com.google.android.gms.internal.drive;

import android.content.Context;
import android.os.Looper;

public class zzch {
    public Context getApplicationContext() { return null; }
    public Looper getLooper() { return null; }
    public void cancelOpenFileCallback(int requestId) {}
}
