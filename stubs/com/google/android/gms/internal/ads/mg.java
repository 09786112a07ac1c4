package com.google.android.gms.internal.ads;

import com.google.android.gms.tasks.TaskCompletionSource;

public class mg {
    public mg(pg owner, TaskCompletionSource source, Object request, zzfng callback, TaskCompletionSource task) {}
}
