package com.google.android.gms.internal.ads;

import android.content.Context;
import java.util.Map;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzcfb {
    public Context getContext() { return null; }
    public Settings zzD() { return null; }
    public Info zzP() { return null; }
    public void zzd(String event, Map params) {}
    public void zzT(zzezf adConfig, zzezi response) {}
    public void zzad(String name, zzbii handler) {}
    public void zzau(String name, zzbii handler) {}
    
    public static class Settings {
        public boolean zzaj, zzT;
    }
    public static class Info {
        public String zzb;
    }
}
