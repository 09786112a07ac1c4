package com.google.android.gms.drive.events;

import com.google.android.gms.drive.DriveId;

// Stand-in for the Google Drive API (play-services-drive): only what the merged game classes use.
public class zzj {
    public static Object zza(int a0, DriveId a1) { return null; }
}
