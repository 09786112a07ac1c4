package com.google.android.gms.internal.drive;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.drive.events.ChangeListener;

public class zzee {
    public zzee(Looper looper, Context context, int type, ChangeListener listener) {}
    public void zzf(int type) {}
}
