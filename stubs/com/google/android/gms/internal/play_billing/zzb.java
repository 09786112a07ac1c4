package com.google.android.gms.internal.play_billing;

public class zzb {
    public static void zzo(String a0, String a1) {}
}
