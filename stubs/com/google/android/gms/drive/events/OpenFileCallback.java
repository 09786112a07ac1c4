package com.google.android.gms.drive.events;

public class OpenFileCallback {
    public void onError(boolean a0) {}
    public Object onContents(com.google.android.gms.internal.drive.zzbi a0) { return null; }
}
