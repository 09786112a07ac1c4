package com.google.android.gms.measurement.internal;

import analytics.BundleStore;
import com.google.android.gms.common.util.Clock;
import java.util.List;

// Stand-in for Google Analytics for Firebase (play-services-measurement): only what the merged game classes use.
public class zzkz {
    public List x;
    public List y;
    public long z;
    public long o;
    public boolean t;
    public zzeu b;
    public BundleStore c;
    public Uploads i;
    public Scheduler zzaz() { return null; }
    public Clock zzav() { return null; }
    public zzfy.Log zzay() { return null; }
    public void b() {}
    public void y() {}
    public boolean A() { return false; }
    public void p() {}
    public void w() {}
    public static void D(Object value) {}
    
    public static class Scheduler {
        public void zzg() {}
    }
    /** The upload time records. */
    public static class Uploads {
        public Time zzb, zzc, zzd;
    }
    public static class Time {
        public void zzb(long value) {}
    }
}
