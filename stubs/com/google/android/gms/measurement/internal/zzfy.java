package com.google.android.gms.measurement.internal;

// Stand-in for Google Analytics for Firebase (play-services-measurement): only what the merged game classes use.
public class zzfy {
    public Log zzay() { return null; }
    
    /** The logger reached through zzay(): each level method returns the same logger. */
    public static class Log {
        public Log zzd() { return null; }
        public Log zzj() { return null; }
        public Log zzk() { return null; }
        public void zzb(String message, Object value) {}
        public void zzc(String message, Object value, Object value2) {}
    }
}
