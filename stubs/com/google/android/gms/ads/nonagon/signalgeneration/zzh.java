package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzh {
}
