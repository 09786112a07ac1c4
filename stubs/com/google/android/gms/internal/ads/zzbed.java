package com.google.android.gms.internal.ads;

import android.view.MotionEvent;
import org.json.JSONObject;

public interface zzbed {
    JSONObject zza_3();
    JSONObject zzb();
    void zzc();
    void zzd(MotionEvent event);
}

