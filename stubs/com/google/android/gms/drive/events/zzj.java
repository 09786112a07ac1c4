package com.google.android.gms.drive.events;

public class zzj {
    public static Object zza(int a0, com.google.android.gms.drive.DriveId a1) { return null; }
}
