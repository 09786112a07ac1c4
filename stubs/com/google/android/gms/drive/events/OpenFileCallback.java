package com.google.android.gms.drive.events;

public class OpenFileCallback {
    public void onError(Object a0) {}
    public void onContents(com.google.android.gms.internal.drive.zzbi a0) {}
}
