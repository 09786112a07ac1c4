package com.google.android.gms.internal.ads;

public class zzdiy {
    public org.json.JSONObject zzp() { return null; }
    public org.json.JSONObject zzo() { return null; }
    public java.util.Map zzm() { return null; }
    public void onClick(android.view.ViewGroup a0) {}
    public void onTouch(Object a0, android.view.MotionEvent a1) {}
}
