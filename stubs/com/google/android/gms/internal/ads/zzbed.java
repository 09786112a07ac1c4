package com.google.android.gms.internal.ads;

import android.view.MotionEvent;
import org.json.JSONObject;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public interface zzbed {
    JSONObject zza_3();
    JSONObject zzb();
    void zzc();
    void zzd(MotionEvent event);
}

