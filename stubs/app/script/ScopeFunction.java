package app.script;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

// Stand-in for Google Analytics for Firebase (play-services-measurement), renamed: only what the merged game classes use.
public interface ScopeFunction {
    zzg apply(zzap value);
}

