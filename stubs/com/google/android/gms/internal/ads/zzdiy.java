package com.google.android.gms.internal.ads;

public class zzdiy {
    public Object zzp() { return null; }
    public Object zzo() { return null; }
    public Object zzm() { return null; }
    public Object onClick(android.view.ViewGroup a0) { return null; }
    public Object onTouch(Object a0, android.view.MotionEvent a1) { return null; }
}
