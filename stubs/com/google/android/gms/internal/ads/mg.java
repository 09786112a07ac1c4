package com.google.android.gms.internal.ads;

import com.google.android.gms.tasks.TaskCompletionSource;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class mg {
    public mg(pg owner, TaskCompletionSource source, Object request, zzfng callback, TaskCompletionSource task) {}
}
