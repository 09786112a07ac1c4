package com.google.android.gms.internal.drive;

// Stand-in for the Google Drive API (play-services-drive): only what the merged game classes use.
public class zzbi {
    public zzbi(Object a0) {}
}
