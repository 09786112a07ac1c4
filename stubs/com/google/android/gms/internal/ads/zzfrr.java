package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/** An immutable list. */
public class zzfrr extends ArrayList {
    public static zzfrr zzl() { return null; }
}
