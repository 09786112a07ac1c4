package com.google.android.gms.internal.drive;

import android.content.Context;
import android.os.Looper;

// Stand-in for the Google Drive API (play-services-drive): only what the merged game classes use.
public class zzch {
    public Context getApplicationContext() { return null; }
    public Looper getLooper() { return null; }
    public void cancelOpenFileCallback(int requestId) {}
}
