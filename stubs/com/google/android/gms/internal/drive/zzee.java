package com.google.android.gms.internal.drive;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.drive.events.ChangeListener;

// Stand-in for the Google Drive API (play-services-drive): only what the merged game classes use.
public class zzee {
    public zzee(Looper looper, Context context, int type, ChangeListener listener) {}
    public void zzf(int type) {}
}
