package com.google.android.gms.internal.measurement;

public class zzci {
    public void zze(String a0, String a1, android.os.Bundle a2, long a3) {}
}
