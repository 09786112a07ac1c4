package com.google.android.gms.internal.play_billing;

// Stand-in for the Google Play Billing Library: only what the merged game classes use.
public class zzb {
    public static void zzo(String a0, String a1) {}
}
