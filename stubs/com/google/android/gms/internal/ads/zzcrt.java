package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzcrt {
    public Executor a;
    public static void a(zzcrt owner) {}
}
