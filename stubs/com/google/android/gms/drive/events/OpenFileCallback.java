package com.google.android.gms.drive.events;

import com.google.android.gms.internal.drive.zzbi;

// Stand-in for the Google Drive API (play-services-drive): only what the merged game classes use.
public class OpenFileCallback {
    public void onError(Object a0) {}
    public void onContents(zzbi a0) {}
}
