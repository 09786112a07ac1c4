package com.google.android.gms.internal.ads;

import android.view.View;

public class zzehm {
    public D d;
    
    public static class D {
        public zzfwb zza(zzezr response, zzezf adConfig, View view, zzehr listener) { return null; }
    }
}
