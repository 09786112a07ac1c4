package com.google.android.gms.ads.nonagon.signalgeneration;

public interface zzh {
}
