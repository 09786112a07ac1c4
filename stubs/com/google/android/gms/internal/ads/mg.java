package com.google.android.gms.internal.ads;

public class mg {
    public mg(com.google.android.gms.internal.ads.pg a0, com.google.android.gms.tasks.TaskCompletionSource a1, com.google.android.gms.internal.ads.zzfnd a2, com.google.android.gms.internal.ads.zzfng a3, com.google.android.gms.tasks.TaskCompletionSource a4) {}
    public mg(com.google.android.gms.internal.ads.pg a0, com.google.android.gms.tasks.TaskCompletionSource a1, com.google.android.gms.internal.ads.zzfms a2, com.google.android.gms.internal.ads.zzfng a3, com.google.android.gms.tasks.TaskCompletionSource a4) {}
}
