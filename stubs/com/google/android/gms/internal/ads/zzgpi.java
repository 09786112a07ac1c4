package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzgpi extends IOException {
    public static zzgpi zzd() { return new zzgpi(); }
}
