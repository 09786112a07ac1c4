package com.google.android.gms.internal.ads;

import android.view.MotionEvent;
import android.view.ViewGroup;
import java.util.Map;
import org.json.JSONObject;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzdiy {
    public JSONObject zzp() { return null; }
    public JSONObject zzo() { return null; }
    public Map zzm() { return null; }
    public void onClick(ViewGroup a0) {}
    public void onTouch(Object a0, MotionEvent a1) {}
}
