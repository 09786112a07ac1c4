package com.google.android.gms.internal.ads;

public class zzcrn implements Runnable {
    public zzcrn(zzfvn callback) {}
    public void run() {}
}
