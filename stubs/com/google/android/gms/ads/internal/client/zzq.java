package com.google.android.gms.ads.internal.client;

public class zzq {
}
